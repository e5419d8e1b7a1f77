package app.checklist.ui2

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * The calendar icon: opens the due-date row (selectedIndex 1), or closes it when it is open.
 */
internal class ToggleFilterAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.selectedIndex.value = if (viewModel.selectedIndex.value == 1) 0 else 1
    }
}
