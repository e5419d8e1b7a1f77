/*
 * A shared no-argument callback whose invocation does nothing.
 */
package app.checklist.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
