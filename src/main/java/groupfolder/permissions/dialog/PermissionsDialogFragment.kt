/*
 * Hosts the Compose permissions editor in a dialog and wires it to its view model. onCreate finds
 * the result listener, pulls dependencies from the application's DI component and injects them
 * into a fragment-scoped EditPermissionsViewModel. onViewCreated then observes the view model's
 * events to dismiss, report the chosen role, show errors or route to purchase flows. onRetry
 * fetches the user again.
 */
package groupfolder.permissions.dialog

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.alerts2.GenericAlertDialogFragment
import app.callbacks3.SettingsStore
import app.di.AppComponent
import app.notice.NoticeType
import app.profile.ProfileService
import app.purchase.RetryListener
import app.purchase.ui.PurchaseFragment
import app.ui.text.TextCallback
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel
import logging.Logger2

class PermissionsDialogFragment : BaseDialogFragment(), RetryListener {
    private var listener: TextCallback? = null
    lateinit var viewModel: EditPermissionsViewModel

    private lateinit var userRepository: SettingsStore
    private lateinit var profileRepo: ProfileService
    private lateinit var firebaseTracker: AnalyticsTracker

    override fun getThemeResId(): Int {
        return R.style.Theme_App_Dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity takes precedence over a parent fragment; with neither, results are not
        // delivered.
        if (requireActivity() is TextCallback) {
            listener = requireActivity() as TextCallback
        } else if (parentFragment is TextCallback) {
            listener = parentFragment as TextCallback
        }

        // Both casts throw if the application is not Tallatia or its component is not a
        // ScreenComponent.
        val component = (requireActivity().application as Tallatia)
            .component
        val screenComponent = component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        userRepository = screenComponent.settingsStoreProvider.get()
        profileRepo = screenComponent.profileServiceProvider.get()
        firebaseTracker = appComponent.accountRepositoryProvider.get()

        // Scoped to this fragment, so the same instance survives configuration changes, while this
        // block re-attaches it to the new lifecycle and re-injects its dependencies on each
        // onCreate.
        viewModel = ViewModelProvider(this).get(
            EditPermissionsViewModel::class.java
        ).also {
            lifecycle.addObserver(it)
            setDispatchers(it)
            setSchedulers(it)
            it.userRepo = userRepository
            it.profileRepo = profileRepo
            it.firebaseTracker = firebaseTracker
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EditPermissionsScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use the view lifecycle, so they are removed when the dialog's view is
        // destroyed; any close emission dismisses the dialog.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.saveSuccessEvent.observe(viewLifecycleOwner) {
            // Reports the view model's current role, not the event's payload.
            listener?.onResult(viewModel.role.value)
        }
        viewModel.errors.observe(viewLifecycleOwner) { showError(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            val user = viewModel.user
            val subscription = user?.subscription
            if (user != null && subscription != null) {
                // Apple or Stripe subscriptions get a notice with only an OK button and the
                // manage-elsewhere message; all others open PurchaseFragment.
                if (subscription.isAppleOrStripe()) {
                    val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
                    builder.type = NoticeType.UPGRADE.ordinal
                    builder.title = getString(R.string.label_premium_feature)
                    builder.message =
                        getString(R.string.label_manage_purchase_on_other_platform)
                    builder.hideNegativeButton = true
                    builder.positiveText = getString(R.string.label_ok)

                    builder.build().showDialogFragment(
                        parentFragmentManager,
                        GenericAlertDialogFragment::class.java.getName()
                    )
                } else {
                    val purchaseFragment = PurchaseFragment()
                    purchaseFragment.show(
                        parentFragmentManager, PurchaseFragment::class.java.getName()
                    )
                }
            } else {
                // Reached when the user or its subscription is still null, so no dialog is shown.
                Logger2.logError("Error launching Explore Plans screen")
            }
        }
    }

    /**
     * Retry entry point from RetryListener; it reloads the user that the error handler above
     * depends on.
     */
    override fun onRetry() {
        viewModel.fetchUser()
    }
}
