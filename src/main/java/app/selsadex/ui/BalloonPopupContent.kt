package app.selsadex.ui

import a0.v1_2
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.skydoves.balloon.Balloon

class BalloonPopupContent(
    private val onDismiss: () -> Unit,
    private val flags: Int,
    private val onContinue: () -> Unit,
    private val balloonBuilder: Balloon.Builder,
    private val state: MutableState<d00.j_2?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose skip check: when the low bits of changed equal 2 and the composer is skipping,
        // the inputs are unchanged, so the whole group is skipped instead of recomposed.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            Surface(
                modifier = v1_2.r(v1_2.h(Modifier)),
                shape = g0.g_2.a(40),
                content = BalloonPopupInner(onDismiss, flags, onContinue, balloonBuilder, state)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
