/*
 * Sets the selected task's due date to the start of tomorrow and saves it, logging the same event
 * as the today action; nothing happens when no task is selected.
 */
package app.checklist.ui2

import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import org.joda.time.DateTime

internal class AddNextDayDueDateAction(val viewModel: ChecklistViewModel) : Function0<Unit> {
    override fun invoke() {
        val t = viewModel.selectedTaskState.value as ChecklistTask?
        if (t != null) {
            viewModel.firebaseTracker.logEvent("task_list_add_due_date")
            val now = DateTime()
            val n = now.plusDays(1).millis
            // The shifted instant keeps now's chronology, so the start of day below is taken in
            // the same zone.
            val h2 = if (n == now.millis) now else DateTime(n, now.chronology)
            t.dueAt = h2.withTimeAtStartOfDay().millis.toString()
            viewModel.updateChecklistTask(t)
        }
    }

}
