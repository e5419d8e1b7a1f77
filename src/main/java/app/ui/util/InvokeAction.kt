/*
 * Function object that runs the wrapped action when invoked.
 */
package app.ui.util

class InvokeAction(private val action : () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
