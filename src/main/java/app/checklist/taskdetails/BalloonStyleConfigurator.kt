package app.checklist.taskdetails

import com.skydoves.balloon.Balloon
import com.tallatia.tallatia.R
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.BalloonAnimation

object BalloonStyleConfigurator : (Balloon.Builder) -> Unit {
    /**
     * The builder is filled on each invocation, so each call produces a balloon with the same
     * settings.
     */
    override fun invoke(builder: Balloon.Builder) {
        builder.b()
        builder.a(ArrowOrientationRules.ALIGN_ANCHOR)
        builder.h = 0.5f
        // Int.MIN_VALUE is passed as the size argument to both calls.
        builder.h(Int.MIN_VALUE)
        builder.g(Int.MIN_VALUE)
        builder.e(4.0f)
        builder.f()
        builder.H = true
        builder.E = true
        builder.c(R.color.dialog_background)
        builder.d(BalloonAnimation.FADE)
        builder.B = true
        builder.F = true
    }
}
