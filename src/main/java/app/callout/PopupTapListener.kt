/*
 * Interprets taps on the overlay around a call-out. A tap inside the touch rectangle of a
 * non-centered popup is checked against the dismiss listener. If dismissal is allowed, the tap
 * reports the call-out dismissed, is replayed on the anchor view as a click and a touch event, and
 * closes the popup. A tap anywhere else clicks the subtitle text when it lands on it.
 */
package app.callout

import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import app.search3.ViewUtils.getLocationOnScreenForView

internal class PopupTapListener(
    private val popup: SolveDor
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true from onDown is what lets the detector go on to deliver onSingleTapUp.
     */
    override fun onDown(event: MotionEvent): Boolean = true

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        val touchArea = popup.touchArea
        // An empty touch area falls back to the anchor view's on-screen bounds.
        val touchRect = when {
            touchArea.isEmpty -> getLocationOnScreenForView(popup.anchorView)
            else -> touchArea
        }
        // A centered popup never counts a tap as inside, so it cannot be tapped through to the
        // anchor.
        val insideCallOutTouchableArea = touchRect.contains(x, y) && popup.gravity != Gravity.CENTER
        when {
            /*Tap inside the touchable area: passes the tap to the anchor view and dismisses the call out if allowed. */
            insideCallOutTouchableArea ->{
                val listener = popup.onDismissListener
                if (listener != null && listener.canDismiss()) {
                    popup.markCallOut("dismissed")
                    popup.anchorView.apply {
                        performClick()
                        dispatchTouchEvent(event)
                    }
                    popup.dismiss()
                    // Only a tap-through dismissal reports the tap as not consumed. Every other
                    // path, including an inside tap the listener refuses, falls through to return
                    // true.
                    return false
                }
            }
            /*Allows Call Out to still intercept clicks onto the popup window view*/
            else -> {
                val binding = popup.binding
                if (binding != null && getLocationOnScreenForView(binding.subtitleText).contains(x, y)){
                    popup.binding!!.subtitleText.performClick()
                }
            }
        }
        return true
    }
}
