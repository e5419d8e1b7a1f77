/*
 * Dialog, full screen on phones, that hosts the Compose edit-tags screen and connects it to an
 * EditTagsViewModel. onCreate injects the repositories, builds the view model and gives it the
 * repositories, dispatchers and schedulers. onViewCreated then observes the view model's LiveData
 * to toggle progress, show errors and close the dialog. A target fragment that implements
 * TagListener is told about successful saves. The view model must be ready in onCreate because
 * onCreateView and onViewCreated both read it.
 */
package app.tags.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import api.errors.ErrorResponse
import app.di.AppComponent
import app.items.ItemService2
import app.tags.TagListener as TagsUpdatedListener
import app.tags2.TagsRepository
import app.util.DialogWindowUtils
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel
import javax.inject.Inject
import util.AppUtils

class EditTagsDialogFragment : BaseDialogFragment() {
    override fun getThemeResId(): Int =
        R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    @Inject
    lateinit var tagsRepo: TagsRepository

    @Inject
    lateinit var itemRepo: ItemService2

    lateinit var viewModel: EditTagsViewModel

    var tagsUpdatedListener: TagsUpdatedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val app = (requireActivity().application as Tallatia)
        val appComponent = app.component
        // Injection comes first so the lateinit repositories are set before they are handed to the
        // view model below.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // get the tag update listener if interested
        val targetFragment = targetFragment
        // Only a target fragment that implements the listener is kept; otherwise successful saves
        // go unreported.
        if (targetFragment is TagsUpdatedListener) {
            tagsUpdatedListener = targetFragment
        }
        // The view model is scoped to this fragment, so it survives configuration changes, while
        // the repositories are reassigned to it on every onCreate.
        viewModel = ViewModelProvider(this).get(EditTagsViewModel::class.java)
        viewModel.tagRepository = tagsRepo
        viewModel.itemRepo = itemRepo
        setDispatchers(viewModel)
        // Registered as a lifecycle observer, so the view model receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { EditTagsScreen.content(viewModel) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart because the dialog window exists once the dialog is shown; a
        // null dialog or window skips it.
        getDialog()?.window?.let {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both flag streams drive the same progress indicator, and a null emission throws at the
        // non-null assertion.
        viewModel.flagStates.observe(viewLifecycleOwner) { value: Boolean? ->
            setProgressVisible(
                value!!
            )
        }
        viewModel.boolStates.observe(viewLifecycleOwner) { value: Boolean? ->
            setProgressVisible(
                value!!
            )
        }
        viewModel.errors.observe(viewLifecycleOwner) { error: ErrorResponse -> showError(error) }
        // Either value closes the dialog; only true notifies the listener before dismissing.
        viewModel.saveSuccess.observe(viewLifecycleOwner) { submitSuccess: Boolean ->
            if (submitSuccess) {
                tagsUpdatedListener?.onChanged()
                dismiss()
            } else {
                dismiss()
            }
        }
        // The event's payload is ignored, and a fixed invalid-tag message is always shown.
        viewModel.invalidTagsEvent.observe(viewLifecycleOwner) {
            showError(AppUtils.createLinkItem(getString(R.string.error_tag_invalid_error)))
        }
    }
}
