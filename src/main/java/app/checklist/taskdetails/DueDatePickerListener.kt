/*
 * Turns a date picked in a dialog into an epoch-milliseconds string, logs an analytics event,
 * copies the value into the view model's due date and current task, then calls updateTask.
 */
package app.checklist.taskdetails

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import java.util.Calendar

internal class DueDatePickerListener(private val viewModel: TaskDetailsViewModel) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The hour, minute and second keep the current time of day; only the date fields are
        // replaced.
        val calendar = Calendar.getInstance().apply { set(year, month, dayOfMonth) }

        viewModel.apply {
            val dueAtDateString = calendar.timeInMillis.toString()

            firebaseTracker.logEvent("task_list_add_due_date")
            dueDate.value = dueAtDateString
            task?.let { it.dueAt = dueAtDateString }
            updateTask()
        }
    }
}
