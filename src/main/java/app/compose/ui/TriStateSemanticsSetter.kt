package app.compose.ui

import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.state.ToggleableState

/**
 * Captures one state; every invocation writes that same state to the receiver.
 */
class TriStateSemanticsSetter(
    private val state: ToggleableState,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(these: SemanticsPropertyReceiver) {
        // Sets the toggleable state semantics property through its delegate.
        these.toggleableState = state
    }
}
