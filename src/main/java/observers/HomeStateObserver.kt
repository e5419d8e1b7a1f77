package observers

import androidx.lifecycle.Observer
import app.authentication.AuthenticationFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity

/**
 * Session-state events of the home screen; kind picks the event:
 * 0 the splash may go, 1 a user is loaded (Boolean), 2 the user is gone (logged out),
 * 3 a deep link needs a signed-in user, 4 My Stuff is to be shown (Boolean).
 */
class HomeStateObserver(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val model = activity.homeViewModel
        when (kind) {
            0 -> {
                activity.dismissSplashScreen()
                // The sign-in screen may still be a pending transaction here: only a shown My Stuff gets the bar.
                if (model.myStuffShown && activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) !is AuthenticationFragment) {
                    activity.showToolbar()
                }
            }
            1 -> {
                // The per-user graph is injected before the user is set up, since setup uses it.
                activity.injectUserComponents()
                activity.popAuthenticationFragment()
                // A start by a link goes to the link at once, without the user setup (initializeUser) that stores the
                // signed-in user where screens read the profile (BasePresenter.fetchProfile): the user is stored here.
                model.user?.let { if (model.deepLink != null) model.upsertUser(it).subscribeOn(model.ioScheduler).subscribe(gallenex.NoOpObserver()) }
                model.initialize(true, 0L)
            }
            2 -> {
                activity.clearFragmentStack()
                model.myStuffShown = false
                activity.hideToolbar()
                model.showLoginEvent.setValue(true)
            }
            3 -> {
                activity.dismissSplashScreen()
                model.showLoginEvent.setValue(true)
            }
            else -> activity.openDeepLink(model.deepLink)
        }
    }
}
