/*
 * Turns a picked date into the selected task's due date as epoch milliseconds in a string, logs an
 * event and saves the task; with no task selected nothing happens.
 */
package app.checklist.ui2

import android.app.DatePickerDialog
import android.widget.DatePicker
import org.joda.time.DateTime
import java.util.Calendar

/**
 * Callback for when a due date is picked for the selected task.
 */
class DueDateSetListener(private val fragment: ChecklistDialogFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker?, i: Int, i1: Int, i2: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(i, i1, i2)
        with(fragment.viewModel) {
            val time = calendar.timeInMillis.toString()
            val selectedTask = selectedTaskState.value
            if (selectedTask != null) {
                firebaseTracker.logEvent("task_list_add_due_date")
                // Calendar.set keeps the current time of day, so the value is cut back to
                // midnight; a pick made at 15:20 stores 00:00 of that date.
                selectedTask.dueAt = DateTime(time.toLong()).withTimeAtStartOfDay().millis.toString()
                updateChecklistTask(selectedTask)
            }
        }
    }
}
