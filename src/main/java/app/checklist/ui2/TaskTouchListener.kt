package app.checklist.ui2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder

/**
 * Touches on a task row's controls. Mode 0 is the checkbox: on a checklist the user may not edit,
 * touches are consumed so the box can't be toggled; a touch down also ends text editing of the row,
 * so a check doesn't race a pending rename.
 */
internal class TaskTouchListener(
    private val mode: Int,
    private val viewHolder: ChecklistTaskViewHolder,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!viewHolder.viewModel.isEditAllowed()) {
            return true
        }
        if (mode == MODE_CHECKBOX && event.actionMasked == MotionEvent.ACTION_DOWN) {
            viewHolder.binding.taskEditText.clearFocus()
        }
        return false
    }

    companion object {
        const val MODE_CHECKBOX = 0
    }
}
