/*
 * Touch listener that either moves the members dialog's motion layout or records whether an item
 * card is pressed.
 */
package app.zentavo.members

import android.view.MotionEvent
import android.view.View

import com.tallatia.tallatia.R

import folderview.ItemCardViewHolder

// kind 0 serves the members dialog, any other kind serves an item card
class ViewTouchHandler(val kind: Int, val target: Any) :
    View.OnTouchListener {

  override fun onTouch(view: View, event: MotionEvent): Boolean {
    var consumed = true
    when (kind) {
      0 -> {
        target as GroupFolderMembersDialogFragment
        // The touch is consumed only when the invite section is expanded: it runs the transition
        // to the end and a click. Otherwise the event passes on to other handlers.
        if (target.binding!!.motionLayout.getCurrentState() == R.id.invite_members_expanded) {
          target.binding?.motionLayout!!.transitionToEnd()
          view.performClick()
        } else {
          consumed = false
        }
        return consumed
      }
      else -> {
        target as ItemCardViewHolder
        // Other actions leave isBound unchanged.
        if (event.action == MotionEvent.ACTION_DOWN) {
          target.isBound = true
        } else if (event.action == MotionEvent.ACTION_UP) {
          target.isBound = false
        }
        // Always false, so the card still gets the touch. isBound is true from a down until the
        // next up, and a cancel leaves it true.
        return false
      }
    }
  }
}
