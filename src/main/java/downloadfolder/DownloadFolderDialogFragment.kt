package downloadfolder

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
import app.data.folder.FolderRepository
import com.tallatia.tallatia.app.presentation.features.mystuff.downloadfolder.DownloadFolderViewModel
import app.di.AppComponent
import app.invitation.ui.SuccessToast
import app.notice.NoticeType
import app.util.DialogWindowUtils

/**
 * Full-screen dialog that hosts the Compose zip-download screen and reacts to the view model's
 * events.
 */
internal class DownloadFolderDialogFragment : BaseDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** The dialog for the folder [folderToken] (its view model reads "key_folder_token"). */
        @JvmStatic
        fun newInstance(folderToken: String?): DownloadFolderDialogFragment {
            val fragment = DownloadFolderDialogFragment()
            fragment.arguments = android.os.Bundle().apply { putString("key_folder_token", folderToken) }
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    lateinit var folderRepo: FolderRepository

    private lateinit var viewModel: DownloadFolderViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom Dialog is built so the back press can be intercepted; it uses the same theme as
        // getTheme.
        return object : Dialog(requireContext(), R.style.Theme_App_FullScreenOnPhoneDialogOnTablet) {
            // Back press is routed through the view model instead of closing the dialog directly
            override fun onBackPressed() {
                // Posting to errorEvent runs the same path as closing: the dialog dismisses.
                viewModel.errorEvent.postValue(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are pulled from the application component here, so the context must belong
        // to a Tallatia application.
        val appContext = context?.applicationContext as Tallatia
        val component = appContext.component as AppComponent.ScreenComponent
        val appComponent = component.appComponent
        viewModelFactory = appComponent.userProvider.get()
        sessionManager = appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        folderRepo = component.folderRepositoryProvider.get()
        // The view model is scoped to this fragment, so it survives configuration changes while
        // the dialog is shown.
        viewModel = ViewModelProvider(this).get(DownloadFolderViewModel::class.java)
        // The tracker must be set before registration so the view model has it before any work
        // starts.
        viewModel.tracker = folderRepo
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        registerViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DownloadFolderZipDialog(viewModel = viewModel)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window can be null before the dialog is shown, so sizing only runs once it exists.
        if (dialog?.window != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), dialog!!.window!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.errors.observe(viewLifecycleOwner, { error ->
            showError(error)
        })
        viewModel.downloadState.observe(viewLifecycleOwner, { error ->
            showMessage(error, NoticeType.SUCCESS, -1)
        })
        // Posted only when the download succeeded: the toast, and a listening parent is told.
        viewModel.navigationEvent.observe(viewLifecycleOwner, {
            SuccessToast.makeWithText(
                requireContext(),
                getString(R.string.label_success)
            ).show()
            val parentFragment = parentFragment
            // The parent is optional; the dialog still dismisses when no listener is attached.
            if (parentFragment is DownloadFolderListener) {
                parentFragment.onDownloadSucceeded()
            }
        })
        // Any errorEvent emission, including null, closes the dialog: after a download, the back
        // press or the close arrow.
        viewModel.errorEvent.observe(viewLifecycleOwner, {
            dismiss()
        })
    }

}
