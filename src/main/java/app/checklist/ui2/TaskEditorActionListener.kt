package app.checklist.ui2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel

/**
 * Done or Enter on a task row commits the row and opens a new task below it, as the title row's
 * TitleEditorActionListener does. A blank row is not committed.
 */
internal class TaskEditorActionListener(
    private val viewHolder: ChecklistTaskViewHolder,
    private val viewModel: ChecklistViewModel,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val enterPressed = actionId == EditorInfo.IME_NULL && event?.keyCode == KeyEvent.KEYCODE_ENTER &&
            event.action == KeyEvent.ACTION_DOWN
        if (!enterPressed && actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        if (view == null || view.text.isNullOrBlank()) {
            // Nothing typed: keep the keyboard on this row.
            return true
        }
        viewHolder.isEditing = false
        viewModel.addNewTask(commitTask = true, requestFocus = true)
        return true
    }
}
