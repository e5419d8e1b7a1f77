/*
 * Wraps a lambda as a function object whose invoke runs it.
 */
package app.selsadex.ui

internal class ActionForwarder(private val action: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
