/*
 * Watches RecyclerView touches during a swipe, with threshold holding the distance dragged. At
 * half the view width it gives one haptic tick, and on release or cancel at or past that point it
 * runs the row's swipe action.
 */
package app.swipeactions

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

class SwipeTouchListener(
    private val threshold: Float,
    private val callback: SwipeActionCallback,
    private val swipeAction: SwipeableViewHolder,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // view.width / 2 is integer division; a width of 1080 needs a drag of 540.
        if (threshold >= view.width / 2 && !callback.thresholdReached) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            callback.thresholdReached = true
        }
        callback.swipeEnded = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
        if (callback.swipeEnded) {
            if (threshold >= view.width / 2) {
                swipeAction.executeSwipeAction()
            }
            callback.thresholdReached = false
        }
        // Returning false lets RecyclerView's own touch handling, which feeds ItemTouchHelper,
        // still run.
        return false
    }
}
