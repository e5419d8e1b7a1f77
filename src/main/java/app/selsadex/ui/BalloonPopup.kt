/*
 * Shows the balloon popup's content inside a themed Compose dialog, and closing the dialog calls
 * onClose. The balloon builder and a remembered balloon-window state are created here and handed
 * to BalloonPopupContent with both callbacks. The builder is configured by BalloonBuilderConfig:
 * the balloon takes the primary colour, fades in and out, and closes on an outside touch or a
 * click on the overlay.
 */
package app.selsadex.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.tallatia.tallatia.R
import app.ui.theme.AppTheme.ProvideTheme
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.BalloonWindow

object BalloonPopup {
    @Composable
    fun showPopup(onClose: () -> Unit, onContinue: () -> Unit) {
        // Starts as null and is kept across recompositions by remember; the content receives it as
        // a writable MutableState.
        val balloonState = remember { mutableStateOf<BalloonWindow?>(null) }
        // BalloonBuilderConfig is a single object, so the same configuration block is passed on
        // every recomposition.
        val balloonBuilder = rememberBalloonBuilder(block = BalloonBuilderConfig)

        ProvideTheme {
            // With default DialogProperties, a back press or a tap outside both reach
            // onDismissRequest; onContinue is only passed down to the content.
            Dialog(
                onDismissRequest = {
                    onClose.invoke()
                },
                properties = DialogProperties(),
                content = { BalloonPopupContent(onClose, onContinue, balloonBuilder, balloonState) }
            )
        }
    }

    /**
     * Implements the builder block as a stateless object, so it can be passed directly to
     * rememberBalloonBuilder.
     */
    object BalloonBuilderConfig : Function1<Balloon.Builder, Unit> {
        override fun invoke(builder: Balloon.Builder) {
            builder.setArrowColorMatchBalloon(true)
            builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            // 0.5f places the arrow at the middle of the balloon's edge.
            builder.setArrowPosition(0.5f)
            builder.setWidth(Int.MIN_VALUE)
            builder.setHeight(Int.MIN_VALUE)
            builder.setCornerRadius(4.0f)
            builder.setElevation(4)
            // The balloon closes on an outside touch, a click on its overlay, or a second show
            // while it is visible.
            builder.setDismissWhenTouchOutside(true)
            builder.setDismissWhenShowAgain(true)
            builder.setBackgroundColorResource(R.color.primary)
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            builder.setDismissWhenOverlayClicked(true)
            builder.setFocusable(true)
        }
    }
}
