/*
 * One-argument action that ignores the float it receives.
 */
package app.onboarding.ui

private object FloatCallback : Function1<Float, Unit> {
    override fun invoke(value: Float) {}
}
