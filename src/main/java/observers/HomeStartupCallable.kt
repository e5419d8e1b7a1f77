package observers

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import java.util.concurrent.Callable

/**
 * Startup check run off the main thread when the home window is attached: tells whether this is
 * still the app's first launch. Once a session exists the first launch is over and that is
 * recorded (the sign-in screen reads "DidLaunchFirstTime" to pick its first-launch variant).
 */
class HomeStartupCallable(val kind: Int, val activity: HomeActivity) : Callable<Boolean> {
    override fun call(): Boolean {
        val preferences = activity.appPrefs
        val firstLaunch = preferences.getBoolean("DidLaunchFirstTime", true)
        if (firstLaunch && activity.sessionManager.isLoggedIn()) {
            preferences.edit().putBoolean("DidLaunchFirstTime", false).apply()
        }
        return firstLaunch
    }
}
