/*
 * Shows the given date picker dialog when invoked.
 */
package app.checklist.taskdetails

import android.app.DatePickerDialog

internal class ShowDatePickerAction(private val dialog: DatePickerDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.show()
    }
}
