/*
 * Wraps a no-argument callback; invoking this object just runs it.
 */
package app.telnolia

class DismissAction(private val f: () -> Unit) : () -> Unit {
    override fun invoke() {
        f()
    }
}
