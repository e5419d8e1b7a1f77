/*
 * Runnable that makes an attached view visible and plays a circular reveal from its centre over
 * the given duration.
 */
package app.view.text

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

class CircularRevealRunnable(val view: View, val duration: Long) : Runnable {

    public override fun run() {
        val view: View = view
        if (!view.isAttachedToWindow) {
            return
        }

        view.visibility = View.VISIBLE

        val x = view.width / 2
        val y = view.height / 2
        val startRadius = 0f
        // The radius is the larger side, so a 200x100 view gives 200, which reaches every corner
        // from the centre.
        val endRadius = max(view.width, view.height).toFloat()

        val circularReveal = ViewAnimationUtils.createCircularReveal(
            view,
            x,
            y,
            startRadius,
            endRadius,
        )

        circularReveal.duration = duration

        circularReveal.start()
    }
}
