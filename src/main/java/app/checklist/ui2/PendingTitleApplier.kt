/*
 * Selects the task whose token is stored in checklistId, then empties checklistId so later calls
 * do nothing; the argument is ignored.
 */
package app.checklist.ui2

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

internal class PendingTitleApplier(private val viewModel: ChecklistViewModel): Function1<Long?, Unit> {
    override fun invoke(p1: Long?) {
        val token = viewModel.checklistId
        if (!token.isNullOrEmpty()) {
            viewModel.selectTaskByToken(viewModel.checklistId!!)
            viewModel.checklistId = ""
        }
    }
}
