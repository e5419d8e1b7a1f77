package app.checklist.ui2

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * "Custom date" in the due-date row: asks the checklist dialog (focusEvent) to drop the text focus
 * and open the date picker for the selected task.
 */
internal class ClearPendingFocusAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.selectedTaskState.value != null) {
            viewModel.focusEvent.call()
        }
    }
}
