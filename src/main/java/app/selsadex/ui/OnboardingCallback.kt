/*
 * Lets the host activity learn that onboarding or login has finished.
 */
package app.selsadex.ui

interface OnboardingCallback {
    fun onOnboardingFinished()
}
