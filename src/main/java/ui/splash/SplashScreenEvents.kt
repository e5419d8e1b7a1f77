/*
 * User actions the splash fragment handles by switching its view mode.
 */
package ui.splash

interface SplashScreenEvents {
    fun onPrimaryAction()
    fun onSecondaryAction()
    fun onTertiaryAction()
    fun onRetry()
}
