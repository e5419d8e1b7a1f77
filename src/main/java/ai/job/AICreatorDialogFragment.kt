/*
 * Hosts the AI creator screen as a dialog fragment whose Compose UI and events are driven by an
 * AICreatorViewModel. onCreate takes dependencies from the application component, hands them to
 * the view model and registers it, so it must run before onCreateView and onViewCreated use
 * viewModel. Events from the view model come back as toasts, errors, a web dialog, or calls to the
 * parent fragment followed by dismissal. Back presses and close events both go through the view
 * model rather than dismissing directly.
 */
package ai.job

import analytics.AnalyticsTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import app.di.AppComponent
import app.profile.ProfileService
import app.ai.AiRepository
import app.invitation.ui.SuccessToast
import app.util.DialogWindowUtils
import util.AppUtils

class AICreatorDialogFragment : BaseDialogFragment()
{

    lateinit var viewModel: AICreatorViewModel

    lateinit var aiCreatorRepo: AiRepository

    lateinit var profileRepo: ProfileService

    lateinit var firebaseTracker: AnalyticsTracker


    companion object
    {

        const val defaultIndex = 0

    }


    override fun getTheme(): Int
    {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // Back press goes to the view model instead of the default cancel, so closing follows the
        // same closeEvent path as the close button.
        return object : Dialog(requireContext(), theme)
	{

            override fun onBackPressed()
            {
                this@AICreatorDialogFragment.viewModel.onCloseClicked()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Dependencies are pulled from the application's component.
        val screenComponent =
	    (context?.applicationContext as Tallatia).component as AppComponent.ScreenComponent
        screenComponent.appComponent.apply {
            this@AICreatorDialogFragment.viewModelFactory = userProvider.get()
            sessionManagerProvider.get()
            this@AICreatorDialogFragment.analyticsTracker = accountRepositoryProvider.get()
        }
        aiCreatorRepo = app.ai.AiRepositoryImpl(app.ai.AiApiClient(screenComponent.appComponent.retrofitProvider.get().create(app.ai.AiApi::class.java)))
        profileRepo = screenComponent.profileServiceProvider.get()
        firebaseTracker = screenComponent.appComponent.accountRepositoryProvider.get()
        // The view model comes from the provider so it survives configuration changes, but its
        // repositories and tracker are plain mutable properties and are assigned again on every
        // onCreate.
        viewModel = ViewModelProvider(this).get(AICreatorViewModel::class.java).apply {
            aiCreatorRepo = this@AICreatorDialogFragment.aiCreatorRepo
            profileRepository = this@AICreatorDialogFragment.profileRepo
            firebaseTracker = this@AICreatorDialogFragment.firebaseTracker
            this@AICreatorDialogFragment.setSchedulers(this)
            this@AICreatorDialogFragment.setDispatchers(this)
            this@AICreatorDialogFragment.registerViewModel(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return ComposeView(requireContext()).apply {
            setContent { AICreatorContent(viewModel) }
        }
    }

    override fun onStart()
    {
        super.onStart()
        dialog?.window?.also {
            // Sizing is applied in onStart because the dialog's window exists only after the
            // dialog has been created.
            DialogWindowUtils.applyTabletDialogSize(requireContext(), it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed, even
        // while the fragment still lives.
        viewModel.errors.observe(viewLifecycleOwner) { showError(it) }
        viewModel.showEventV.observe(viewLifecycleOwner) {
            SuccessToast.makeWithText(requireContext(),
				      requireContext().getString(R.string.label_success)).show()
        }
        viewModel.successEvent.observe(viewLifecycleOwner) {
            // On success, if a generation state exists, its folder token is wrapped in a Folder2
            // with an empty first argument and passed to the parent. The as? casts skip the parent
            // calls when the parent is not an AICreatorListener, but the dialog is dismissed
            // either way.
            viewModel.generationState.value?.also {
                (parentFragment as? AICreatorListener)
		    ?.onPromptSelected(Folder2.create("", it.folderToken))
            }
            (parentFragment as? AICreatorListener)?.onCloseRequested()
            dismiss()
        }
        viewModel.folderTokenEvent.observe(viewLifecycleOwner) {
            AppUtils.showWebDialog(childFragmentManager, it)
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            (parentFragment as? AICreatorListener)?.onCloseRequested()
            dismiss()
        }
    }

}
