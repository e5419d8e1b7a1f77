/*
 * Shows the interactions view model's screen as a Compose dialog, and sizes the dialog window when
 * it starts. onCreate takes dependencies from the application's component graph, gives the
 * repository and tracker to the view model, and runs its setup before any view exists, because
 * onViewCreated observes it. The observers pass results to a parent fragment that implements
 * InteractionsHost. Any loading value dismisses the dialog, and a true value first reports the
 * selected folder. A save event only asks the parent to dismiss.
 */
package app.foldersettings

import com.tallatia.tallatia.app.presentation.base.ViewModelInitializer
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.InteractionsViewModel
import app.di.AppComponent
import app.zentavo.ZentaVoRepo
import app.util.DialogWindowUtils

class InteractionsDialogFragment : BaseDialogFragment() {
    lateinit var viewModel: InteractionsViewModel
    lateinit var zentaVoRepo: ZentaVoRepo
    lateinit var firebaseTracker: AnalyticsTracker

    override fun getTheme(): Int {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both casts throw ClassCastException unless the application is Tallatia and its component
        // is a ScreenComponent.
        val screenComponent = (requireActivity().applicationContext as Tallatia)
            .component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        // The result is discarded; only the provider lookup runs.
        appComponent.sessionManagerProvider.get()

        analyticsTracker = appComponent.analyticsTrackerProvider.get()

        zentaVoRepo = screenComponent.zentaVoRepoProvider.get()
        // This field and analyticsTracker come from the same provider; whether they get one
        // instance depends on its scoping.
        firebaseTracker = appComponent.analyticsTrackerProvider.get()
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes, while the repository and tracker are assigned again on each
        // onCreate.
        viewModel = ViewModelProvider(this).get(
            InteractionsViewModel::class.java
        )
        viewModel.zentaVoRepo = zentaVoRepo
        viewModel.firebaseTracker = firebaseTracker
        setDispatchers(viewModel)
        ViewModelInitializer.initialize(viewModel)
        registerViewModel(viewModel) // its onCreate loads the folder's settings
        setSchedulers(viewModel)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent(viewModel)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The dialog and its window are null-checked because neither exists when the
                // fragment isn't shown as a dialog.
                DialogWindowUtils.applyTabletDialogSize(requireContext(), window)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Each loading emission dismisses the dialog; only true first reports the selected folder,
        // which may be null, to the host.
        viewModel
            .loading
            .observe(viewLifecycleOwner) { aBoolean: Boolean ->
                if (aBoolean) {
                    // When there is no parent, or it isn't an InteractionsHost, the notification
                    // is skipped, but the dialog still dismisses.
                    val fragment = parentFragment
                    if (fragment is InteractionsHost) {
                        (fragment as InteractionsHost).onInteractionsChanged(viewModel.selectedFolder)
                    }
                }
                dismiss()
            }
        // The Void payload carries nothing, so only the emission matters, and this observer leaves
        // the dismissal to the parent.
        viewModel
            .saveEvent
            .observe(viewLifecycleOwner) { v: Void? ->
                val fragment = parentFragment
                if (fragment is InteractionsHost) {
                    (fragment as InteractionsHost).onDismissRequested()
                }
            }
        // True shows the progress indicator and false hides it.
        viewModel
            .flagStates
            .observe(viewLifecycleOwner) { aBoolean: Boolean ->
                setProgressVisible(aBoolean)
            }
        // Each error is passed to the base class's showError.
        viewModel
            .errors
            .observe(viewLifecycleOwner) { error ->
                showError(
                    error
                )
            }
    }
}
