/*
 * A callback with no arguments that does nothing, for places that require an action.
 */
package app.presentation.whatsnew

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
