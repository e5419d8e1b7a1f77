package app.home

import androidx.fragment.app.b_2
import androidx.fragment.app.p_2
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
import f20.y0_2

/**
 * Observer for home screen events that show messages, dialogs or screens; [kind] selects
 * which handler runs.
 */
class HomeDialogObserver2(val activity: HomeActivity, val kind: Int) : v_2 {
    override fun c(value: Any?) {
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
                val fragment = activity.t5().x(WebBrowserFragment::class.java.name)
                // Only a dialog fragment is dismissed; any other match is left alone.
                if (fragment is p_2) {
                    fragment.Ao()
                }
            }
            // Hands the pending deep link to the authentication screen
            2 -> {
                val authFragment = activity.t5().w(R.id.my_content_frame_layout) as AuthenticationFragment?
                if (authFragment != null) {
                    val deepLink = activity.homeViewModel.parcelDeepLink
                    val viewModel: AuthenticationViewModel = authFragment.viewModel
                    viewModel.isAuthFlow = deepLink
                    viewModel.handleDeepLink()
                }
                // The deep link is cleared even when the authentication screen is absent, so it is
                // never handled twice.
                activity.homeViewModel.setDeepLink(null)
            }
            // Creates and connects a billing view model
            3 -> {
                val factory = GenericViewModelFactory(
                    BillingViewModel::class.java,
                    BillingViewModelProvider(activity)
                )
                // The dispatchers and schedulers are set after the provider returns, so a reused
                // instance gets them reassigned.
                val viewModel = ViewModelProvider(activity, factory).get(BillingViewModel::class.java)
                viewModel.ioDispatcher = y0_2.b
                viewModel.mainDispatcher = y0_2.a
                activity.y.a(viewModel)
                viewModel.ioScheduler = e10.a_2.b
                viewModel.computationScheduler = e10.a_2.a
                viewModel.mainScheduler = m00.a_2.a()

                val homeViewModel: HomeActivityViewModel = activity.homeViewModel
                val callbacks = BillingCallbacks(homeViewModel, viewModel)
                // The listener is attached before connecting so no connection callback is missed.
                viewModel.listener = callbacks
                viewModel.startConnection()
            }
            // Refreshes, or opens the task center
            else -> {
                // Must be non-null when content is not ready; true refreshes instead of opening
                // the task center.
                val needsRefresh = value as Boolean?
                if (!activity.isContentReady) {
                    if (needsRefresh!!) {
                        activity.refreshMyStuff()
                    } else {
                        activity.refreshMyContentView()
                        val fm = activity.t5()
                        // An existing task center fragment is reused instead of stacking a new
                        // one.
                        val taskCenterFragment = (
                            fm.x(TaskCenterFragment::class.java.name) as TaskCenterFragment?
                            ) ?: TaskCenterFragment()

                        val transaction = b_2(fm)
                        transaction.f(R.id.my_content_frame_layout, taskCenterFragment, TaskCenterFragment::class.java.name)
                        // Named back stack entry lets back return to the earlier content.
                        transaction.d(TaskCenterFragment::class.java.name)
                        transaction.i(false)
                        activity.updateMenuSelection()
                    }
                }
            }
        }
    }
}
