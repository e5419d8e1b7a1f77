package app.compose.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import y1.u_2

/**
 * Holds no state, so one shared instance serves every caller.
 */
object SemanticsSetterLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(these: SemanticsPropertyReceiver) {
        these.d(u_2.e_4, Unit)
    }
}
