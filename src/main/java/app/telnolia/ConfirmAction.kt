/*
 * Wraps a no-argument callback so that invoking this object simply runs it.
 */
package app.telnolia

class ConfirmAction(private val f: () -> Unit) : () -> Unit {
    override fun invoke() {
        f()
    }
}
