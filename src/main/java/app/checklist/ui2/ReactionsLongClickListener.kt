/*
 * On long press, opens the reactions popup for the loaded checklist, anchored to the fragment's
 * reaction image, and stores it on fragment.popupWindow.
 */
package app.checklist.ui2

import android.view.View
import com.tallatia.tallatia.R
import app.reactions.ReactionsPopup

class ReactionsLongClickListener(
    private val fragment: ChecklistDialogFragment,
    private val anchorView: View
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Nothing is shown while fetchUserOnStart is set or no checklist is loaded; returning
        // false then leaves the press unconsumed for other handlers.
        if (!fragment.viewModel.fetchUserOnStart) {
            val xOffset = anchorView.context.resources.getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_x_offset)
            fragment.viewModel.checklist?.let {
                fragment.popupWindow = ReactionsPopup.show(
                    it,
                    fragment.binding.reactionImage,
                    fragment,
                    xOffset,
                    0,
                    false
                )
                return true
            }
        }
        return false
    }
}
