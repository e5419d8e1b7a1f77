/*
 * Maps the outcome of the splash authentication prompt onto the fragment's view model. Success
 * fires skipEvent. Cancels, timeouts, lockouts and rejected attempts set view mode 1 and fire
 * firstRunEvent, and any other error fires doneEvent. It reads fragment.viewModel, so the
 * fragment's onCreate must have run first.
 */
package ui.splash

import androidx.biometric.BiometricPrompt
import logging.Logger2

class BiometricAuthCallback(val fragment: SplashScreenDialogFragment) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        Logger2.logInfo("biometric: SplashScreenDialogFragment onAuthenticationError: $errString")
        when (errorCode) {
            BiometricPrompt.ERROR_TIMEOUT,
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
            BiometricPrompt.ERROR_USER_CANCELED -> {
                with(fragment.viewModel) {
                    viewMode = 1
                    firstRunEvent.value = null
                }
            }
            else -> {
                with(fragment.viewModel) {
                    doneEvent.value = null
                }
            }
        }
    }

    /**
     * The prompt calls this for each rejected attempt while it stays open, so the layout switches
     * even though the user may still retry.
     */
    override fun onAuthenticationFailed() {
        Logger2.logInfo("biometric: SplashScreenDialogFragment onAuthenticationFailed: ")
        with(fragment.viewModel) {
            viewMode = 1
            firstRunEvent.value = null
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        Logger2.logInfo("biometric: SplashScreenDialogFragment onAuthenticationSucceeded: ")
        with(fragment.viewModel) {
            skipEvent.value = null
        }
    }
}
