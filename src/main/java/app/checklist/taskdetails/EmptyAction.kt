/*
 * A shared no-op action for places that require a callback.
 */
package app.checklist.taskdetails

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
