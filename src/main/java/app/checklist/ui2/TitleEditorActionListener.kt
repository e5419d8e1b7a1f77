package app.checklist.ui2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Listener that is responsible for adding new tasks after the user presses [done] or [enter]
 * on the keyboard.
 */
class TitleEditorActionListener(private val viewHolder: ChecklistTitleViewHolder) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A hardware or soft Enter arrives as IME_NULL with a key event; only ACTION_DOWN is
        // handled so a single press adds one task, not two.
        return if (actionId == EditorInfo.IME_NULL && event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            viewHolder.viewModel.addNewTask(commitTask = true, requestFocus = true)
            true
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewHolder.viewModel.addNewTask(commitTask = true, requestFocus = true)
            // Returning true consumes Done, so the keyboard stays open for the new task.
            true
        } else {
            false
        }
    }
}
