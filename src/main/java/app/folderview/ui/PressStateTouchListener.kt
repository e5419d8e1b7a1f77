/*
 * Records whether a finger is down on the item view by setting the handler's pressed flag, which
 * DelayedPressObserver reads later.
 */
package app.folderview.ui

import android.view.MotionEvent
import android.view.View

class PressStateTouchListener(
    val handler: RollSelectionHandler,
) : View.OnTouchListener {

    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handler.pressed = true
            MotionEvent.ACTION_UP -> handler.pressed = false
        }

        // Returning false leaves the event unconsumed, so the view's normal click and long-press
        // handling still runs.
        return false
    }
}
