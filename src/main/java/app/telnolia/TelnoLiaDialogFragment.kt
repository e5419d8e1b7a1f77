/*
 * Shows a Compose screen inside a dialog fragment and closes the dialog when its view model raises
 * dismiss or upgrade events. onCreate takes dependencies from the application's DI component and
 * gets a fragment-scoped TelnoLiaViewModel and an activity-scoped HomeActivityViewModel. It then
 * hands the first view model to the base class. onCreateView renders TelnoLiaScreen with that view
 * model and the free-trial and loyalty flags from the home view model. onViewCreated observes both
 * events, so the lateinit fields must be set in onCreate before the view is built.
 */
package app.telnolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import app.purchase.CancelListener as PurchaseScreenLauncherListener
import com.tallatia.tallatia.app.presentation.features.telnolia.TelnoLiaViewModel
import app.callbacks3.UserDataSource
import app.di.AppComponent

class TelnoLiaDialogFragment : BaseDialogFragment() {

    lateinit var viewModel: TelnoLiaViewModel
    lateinit var userRepo: UserDataSource

    lateinit var homeViewModel: HomeActivityViewModel

    override fun getTheme(): Int {
        // The dialog theme is dependent on whether the device is a tablet.
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application class is not Tallatia.
        val tallatia = requireActivity().application as Tallatia

        // This cast throws if the application's component is not a ScreenComponent.
        val component = tallatia.component as AppComponent.ScreenComponent
        val appComponent = component.appComponent
        viewModelFactory = appComponent.userProvider.get()
        // The provided value is discarded; only the get() call happens.
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        userRepo = component.userDataSourceProvider.get()
        // Scoped to this fragment, so this view model is cleared together with the dialog.
        viewModel = ViewModelProvider(this).get(TelnoLiaViewModel::class.java)
        // Scoped to the activity, so this is the same instance the host activity and its other
        // fragments share.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeActivityViewModel::class.java)

        setSchedulers(viewModel)
        setDispatchers(viewModel)
        registerViewModel(viewModel)

        // Set in onCreate, so the repository is in place before onCreateView builds the Compose
        // content.
        viewModel.userRepository = userRepo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TelnoLiaScreen(
                    viewModel = viewModel,
                    showFreeTrial = homeViewModel.showFreeTrial,
                    showLoyaltyOffer = homeViewModel.showLoyaltyOffer
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not duplicated if the view is recreated. If the parent fragment is not
        // a cancel listener, nothing is notified, but the dialog still closes.
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            (parentFragment as? PurchaseScreenLauncherListener)?.onCancel3()
            closeDialog()
        })
        viewModel.upgradeEvent.observe(viewLifecycleOwner, Observer {
            closeDialog()
        })
    }

    /** Closes this dialog; the events that call it fire on the main thread. */
    private fun closeDialog() {
        // Unlike dismiss(), this does not throw after the state has been saved, but the dismissal
        // may be lost if that state is later restored.
        dismissAllowingStateLoss()
    }
}
