/*
 * Reacts to observed home screen values, with the constructor's kind choosing one of five
 * behaviours: a sign-in error notice, closing the web browser dialog, passing the stored deep link
 * to the authentication screen, building and connecting a billing view model, or either a full
 * refresh or opening the task center. Every branch reads or changes state held by HomeActivity,
 * its fragment manager and its homeViewModel. Only the last branch uses the observed value; the
 * others ignore it.
 */
package app.home

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.R
import app.authentication.AuthenticationFragment
import app.notice.NoticeType
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.inapppurchase.billing.BillingViewModel
import app.purchase.GenericViewModelFactory
import app.taskcenter.TaskCenterFragment
import browser.WebBrowserFragment
import util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

/**
 * Observer for home screen events that show messages, dialogs or screens; [kind] selects
 * which handler runs.
 */
class HomeDialogObserver2(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    /**
     * The value is typed Any? so one class can observe streams of different types; only the
     * fallback branch casts it.
     */
    override fun onChanged(value: Any?) {
        // Kinds 0 to 3 map to fixed branches; any other kind, negatives included, takes the
        // refresh or task center branch.
        when (kind) {
            // Sign-in problem message
            0 -> activity.showMessage(
                AppUtils.createLinkItemWithTitle(
                    activity.getString(R.string.label_error_problem_logged_into_tallatia),
                    activity.getString(R.string.label_error_resolution_sign_out_and_click_on_reset_password)
                ),
                NoticeType.ERROR,
                135
            )
            // Closes the web browser dialog if it is shown
            1 -> {
                // Looked up by the class-name tag; if no fragment has that tag, or it is not a
                // DialogFragment, nothing happens.
                val fragment = activity.supportFragmentManager.findFragmentByTag(WebBrowserFragment::class.java.name)
                if (fragment is DialogFragment) {
                    // Allowing state loss lets the dismissal go through even after the activity
                    // has saved its instance state, where a plain dismiss would throw.
                    fragment.dismissAllowingStateLoss()
                }
            }
            // Hands the pending deep link to the authentication screen
            2 -> {
                // The safe cast gives null when the content frame holds another fragment or none,
                // and the deep link is then dropped without being handled.
                val authFragment = activity.supportFragmentManager.findFragmentById(R.id.my_content_frame_layout) as? AuthenticationFragment
                if (authFragment != null) {
                    val deepLink = activity.homeViewModel.parcelDeepLink
                    val viewModel: AuthenticationViewModel = authFragment.viewModel
                    viewModel.currentAction = deepLink
                    viewModel.handleCurrentAction()
                }
                // Cleared whether or not the authentication screen took the link, so this path
                // hands a given deep link over at most once.
                activity.homeViewModel.setDeepLink(null)
            }
            // Creates and connects a billing view model
            3 -> {
                val factory = GenericViewModelFactory(
                    BillingViewModel::class.java,
                    BillingViewModelProvider(activity)
                )
                // The factory is used only when the activity has no BillingViewModel yet;
                // otherwise the existing instance is returned and configured again below.
                val viewModel = ViewModelProvider(activity, factory).get(BillingViewModel::class.java)
                viewModel.backgroundDispatcher = Dispatchers.IO
                viewModel.mainDispatcher = Dispatchers.Main
                activity.lifecycle.addObserver(viewModel)
                viewModel.ioScheduler = Schedulers.io()
                viewModel.computationScheduler = Schedulers.computation()
                viewModel.mainScheduler = AndroidSchedulers.mainThread()

                val homeViewModel: HomeActivityViewModel = activity.homeViewModel
                val callbacks = BillingCallbacks(homeViewModel, viewModel)
                // The listener is set before connect() so that callbacks from the connection
                // attempt reach the home view model.
                viewModel.billingClientListener = callbacks
                viewModel.billingManager.connect()
            }
            // Refreshes, or opens the task center
            else -> {
                // A null value passes this nullable cast but throws at the !! below, and a
                // non-Boolean value throws here.
                val needsRefresh = value as Boolean?
                if (!activity.isContentReady()) {
                    if (needsRefresh!!) {
                        activity.refreshMyStuff()
                    } else {
                        activity.refreshMyContentView()
                        val fm = activity.supportFragmentManager
                        // An existing task center fragment is reused when one carries the
                        // class-name tag; a new one is created only when none is found.
                        val taskCenterFragment = (
                            fm.findFragmentByTag(TaskCenterFragment::class.java.name) as TaskCenterFragment?
                            ) ?: TaskCenterFragment()

                        val transaction = fm.beginTransaction()
                        transaction.replace(R.id.my_content_frame_layout, taskCenterFragment, TaskCenterFragment::class.java.name)
                        // The back stack entry is named after the class, the same string used as
                        // the fragment tag.
                        transaction.addToBackStack(TaskCenterFragment::class.java.name)
                        transaction.commit()
                        activity.updateMenuSelection()
                    }
                }
            }
        }
    }
}
