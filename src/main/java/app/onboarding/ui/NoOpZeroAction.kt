/*
 * Zero-argument action that does nothing and returns Unit.
 */
package app.onboarding.ui

private object NoOpZeroAction : Function0<Unit> {
    override fun invoke() = Unit
}
