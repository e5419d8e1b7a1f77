/*
 * Shows a non-cancelable dialog that previews the image chosen for a folder and reports the
 * outcome to its host. onCreate pulls dependencies from the application component, gets the view
 * model and gives it the folder repository. onCreateView resolves the listener and inflates the
 * binding. onViewCreated then fills the binding from the view model's selections and observes its
 * LiveData. Close and folder events each notify the listener and dismiss, a boolean flag toggles
 * loading, and errors are shown. onStart sizes the window's width from a dimension resource.
 */
package imagepreview

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import app.databinding.ImagePreviewBinding
import app.di.AppComponent
import app.data.folder.FolderRepository
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagepreview.PreviewFolderImageViewModel
import app.util.DialogWindowUtils

/**
 * Dialog to preview adding an image to a folder.
 */
class PreviewFolderImageDialog : BaseDialogFragment() {

    override fun getTheme(): Int = R.style.Theme_App_Dialog_Alert

    lateinit var binding: ImagePreviewBinding
    lateinit var viewModel: PreviewFolderImageViewModel
    lateinit var listener: PreviewFolderImageDialogListener
    lateinit var folderRepo: FolderRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenComponent =
            (requireActivity().applicationContext as Tallatia).component as AppComponent.ScreenComponent
        val ac = screenComponent.appComponent
        viewModelFactory = ac.userProvider.get()
        sessionManager = ac.sessionManagerProvider.get()
        analyticsTracker = ac.accountRepositoryProvider.get()
        folderRepo = screenComponent.folderRepositoryProvider.get()

        viewModel =
            ViewModelProvider(this).get(PreviewFolderImageViewModel::class.java)

        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        // Reassigned on every onCreate because ViewModelProvider hands back the same view model
        // after recreation while the repository is fetched anew.
        viewModel.folderRepo = folderRepo
    }

    /**
     * Create a view for displaying.
     *
     * @param inflater           The layout inflater.
     * @param container          The parent view group.
     * @param savedInstanceState The saved instance state.
     *
     * @return The view for the UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The parent fragment wins over the activity; if neither implements the listener, creating
        // the view throws instead of failing later when an event arrives.
        listener = when {
            parentFragment is PreviewFolderImageDialogListener -> parentFragment as PreviewFolderImageDialogListener
            activity is PreviewFolderImageDialogListener -> activity as PreviewFolderImageDialogListener
            else -> throw IllegalArgumentException("parent must implement ${PreviewFolderImageDialogListener::class.java.name}")
        }

        // attachToRoot is false because the dialog framework attaches the returned root itself.
        binding = ImagePreviewBinding.inflate(
                inflater,
                container, false
            )
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val outValue = TypedValue()
        // Passing resolve=true and reading outValue.float requires the dimen resource to be stored
        // as a float value.
        resources.getValue(R.dimen.dialog_folder_image_preview, outValue, true)
        val windowManager = requireActivity().windowManager
        // Done in onStart because the dialog's window exists by then; the ratio is applied again
        // each time the dialog starts.
        DialogWindowUtils.setDialogWidthRatio(windowManager, requireDialog().window!!, outValue.float)
    }

    /**
     * Bind the view after its done.
     *
     * @param view The view.
     * @param savedInstanceState The saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Back presses and outside taps cannot close it, so only the close and folder events below
        // dismiss the dialog.
        isCancelable = false

        // The view model's selections are read once here, so later reassignments of those fields
        // do not reach the layout unless imageData is set again.
        binding.imageData = PreviewImageArgs(
                requireContext(),
                viewModel.selectedSuggestion,
            viewModel.selectedImageUrl,
            viewModel.selectedImageUri,
            viewModel.selectedImageColor
        )
        // Forces the bindings to apply now instead of on the next frame, so the preview shows at
        // once.
        binding.executePendingBindings()

        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and re-added when it is recreated.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            listener.onImageSaved()
            dismiss()
        }
        viewModel.folderEvent.observe(viewLifecycleOwner) {
            listener.onFolderImageChanged(it)
            dismiss()
        }
        // The save coroutine posts false on both success and failure, so loading is always hidden
        // when a save ends.
        viewModel.flagStates.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            showError(error)
        }
    }
}
