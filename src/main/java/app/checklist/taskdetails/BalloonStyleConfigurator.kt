/*
 * Holds the shared look of the task-status balloon as a function on Balloon.Builder, so it can be
 * passed directly as a builder block; arrow, size, corners, color, fade animation and dismissal
 * options are set in one call.
 */
package app.checklist.taskdetails

import com.skydoves.balloon.Balloon
import com.tallatia.tallatia.R
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.BalloonAnimation

object BalloonStyleConfigurator : (Balloon.Builder) -> Unit {
    override fun invoke(builder: Balloon.Builder) {
        builder.setArrowColorMatchBalloon(true)
        builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
        builder.setArrowPosition(0.5f)
        // Int.MIN_VALUE is the Balloon library's wrap-content size, so width and height follow the
        // balloon's content.
        builder.setWidth(Int.MIN_VALUE)
        builder.setHeight(Int.MIN_VALUE)
        builder.setCornerRadius(4.0f)
        builder.setElevation(4)
        builder.setDismissWhenTouchOutside(true)
        builder.setDismissWhenShowAgain(true)
        builder.setBackgroundColorResource(R.color.dialog_background)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setDismissWhenOverlayClicked(true)
        builder.setFocusable(true)
    }
}
