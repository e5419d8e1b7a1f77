package app.selsadex.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.tallatia.tallatia.R
import theme.ProvideTheme

object BalloonPopup {
    @Composable
    fun showPopup(onClose: () -> Unit, onContinue: () -> Unit) {
        // Remembered so the held value survives recomposition while the dialog stays open; starts
        // as null.
        val balloonState = remember { mutableStateOf<d00.j_2?>(null) }
        val balloonBuilder = rememberBalloonBuilder(BalloonBuilderConfig)

        ProvideTheme {
            // Both back or outside dismissal and the content's own dismiss path route to onClose.
            Dialog(
                onDismissRequest = {
                    onClose.invoke()
                },
                properties = DialogProperties(5, 0),
                content = BalloonPopupContent(onClose, 0, onContinue, balloonBuilder, balloonState)
            )
        }
    }

    /**
     * Builder settings for the popup's balloon; remembered once by rememberBalloonBuilder, so
     * edits here apply to every popup instance.
     */
    object BalloonBuilderConfig : Function1<Balloon.Builder, Unit> {
        override fun invoke(builder: Balloon.Builder) {
            builder.b()
            builder.a(c00.c_2.ALIGN_ANCHOR)
            builder.h = 0.5f
            builder.h(Int.MIN_VALUE)
            builder.g(Int.MIN_VALUE)
            builder.e(4.0f)
            builder.f()
            builder.H = true
            builder.E = true
            builder.c(R.color.primary)
            builder.d(c00.j_2.FADE)
            builder.B = true
            builder.F = true
        }
    }
}
