/*
 * Passes 4, the change-email index in AvatarOptionsHandler, to the callback.
 */
package app.profile2

class ChangeEmailAction(
    private val callback: (Int) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback(4)
    }
}
