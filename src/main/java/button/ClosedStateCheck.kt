package button

/** Launches [ClosedStateJob] when the owner accepts the closed state; always returns true. */
internal class ClosedStateCheck(
    private val owner: ButtonOwner,
    private val scope: f20.k0_2
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // The store's check decides; a rejected Closed state launches nothing.
        if (owner.store.check.invoke(ButtonState.Closed)) {
            f20.f_2.b(scope, null, null, ClosedStateJob(owner, null), 3)
        }
        return true
    }
}
