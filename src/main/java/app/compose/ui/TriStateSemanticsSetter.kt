package app.compose.ui

import y1.a0_2
import y1.x_2
import z1.a_2 as ToggleableState

/**
 * Captures one state; every invocation writes that same state to the receiver.
 */
class TriStateSemanticsSetter(
    private val state: ToggleableState,
) : (a0_2) -> Unit {
    override fun invoke(these: a0_2) {
        // Sets the toggleable state semantics property through its delegate.
        x_2.n.a(these, x_2.a[15], state)
    }
}
