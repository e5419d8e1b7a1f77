package button

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches [ClosedStateJob] when the owner accepts the closed state; always returns true. */
internal class ClosedStateCheck(
    private val owner: ButtonOwner,
    private val scope: CoroutineScope
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // The store's check decides; a rejected Closed state launches nothing.
        if (owner.store.check.invoke(ButtonState.Closed)) {
            scope.launch(block = ClosedStateJob(owner, null))
        }
        return true
    }
}
