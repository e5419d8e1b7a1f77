package app.compose.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

/**
 * Holds no state, so one shared instance serves every caller.
 */
object SemanticsSetterLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(these: SemanticsPropertyReceiver) {
        these.selectableGroup()
    }
}
