/*
 * Passes 2, the change-name index in AvatarOptionsHandler, to the callback.
 */
package app.profile2

class ChangeNameAction(
    private val callback: (Int) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        callback(2)
    }
}
