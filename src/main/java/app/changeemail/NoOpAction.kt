/*
 * A zero-argument action that does nothing, for callbacks that need no behavior.
 */
package app.changeemail

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
