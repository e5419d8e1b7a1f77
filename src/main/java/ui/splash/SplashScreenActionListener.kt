/*
 * Lets the host activity hear when the splash is ready, dismissed or failed.
 */
package ui.splash

interface SplashScreenActionListener {
    fun onSplashReady()
    fun onSplashDismissed()
    fun onSplashFailed()
}
