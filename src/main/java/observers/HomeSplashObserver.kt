package observers

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.authentication.AuthenticationFragment
import app.myinfo.ui.MyInfoScreenFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity

/**
 * Content events of the home screen; kind picks the event:
 * 0 the main content is shown, 1 open My Info, 2 the section changes, 3 an offline sync started,
 * 4 an error dialog was closed (the failed step is retried).
 */
class HomeSplashObserver(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragmentManager = activity.getSupportFragmentManager()
        when (kind) {
            0 -> {
                if (fragmentManager.findFragmentById(R.id.my_content_frame_layout) !is AuthenticationFragment) {
                    activity.showToolbar()
                }
            }
            1 -> {
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.my_content_frame_layout, MyInfoScreenFragment(), MyInfoScreenFragment::class.java.name)
                transaction.addToBackStack(MyInfoScreenFragment::class.java.name)
                transaction.commit()
            }
            2 -> activity.dismissContentOverlay()
            3 -> {
                // The "sync now?" notice is no longer needed once a sync runs.
                val dialog = fragmentManager.findFragmentByTag(HomeSessionObserver.SYNC_DIALOG_TAG)
                if (dialog is DialogFragment) {
                    dialog.dismissAllowingStateLoss()
                }
            }
            else -> activity.homeViewModel.retryPendingAction()
        }
    }
}
