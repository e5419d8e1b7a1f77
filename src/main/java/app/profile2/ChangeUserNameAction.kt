/*
 * Passes 3, the change-username index in AvatarOptionsHandler, to the callback.
 */
package app.profile2

class ChangeUserNameAction(
    private val callback: (Int) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback(3)
    }
}
