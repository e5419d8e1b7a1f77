/*
 * Passes 5, the recovery-email index in AvatarOptionsHandler, to the callback.
 */
package app.profile2

class AddRecoveryEmailAction(
    private val callback: (Int) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback(5)
    }
}
