/*
 * Forwards every touch on the view to the gesture detector and returns the detector's result as
 * whether the event was consumed.
 */
package app.callout

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.util.ViewBounds

class CallOutTouchListener(
    private val gestureDetector: GestureDetector,
    private val owner: SolveDor
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Set again on every event, so the detector never reports long presses while this listener
        // handles touches.
        gestureDetector.setIsLongpressEnabled(false)
        val rawX = event!!.rawX
        val rawY = event.rawY
        val cutOutArea = if (owner.touchArea.isEmpty()) {
            ViewBounds.getBoundsOnScreen(owner.anchorView)
        } else {
            null
        }
        return gestureDetector.onTouchEvent(event)
    }
}
