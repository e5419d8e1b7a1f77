package app.checklist.ui2

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * The add-user icon: opens the assignee row (selectedIndex 2), or closes it when it is open.
 */
internal class ToggleSecondaryFilterAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.selectedIndex.value = if (viewModel.selectedIndex.value == 2) 0 else 2
    }
}
