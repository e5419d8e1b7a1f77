package editteam.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.contracts.MediaPickerBottomSheet
import app.databinding.EditTeamBinding
import app.mystuff.files.PickerCallbacks
import app.util.DialogWindowUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.teams.edit.ui.EditTeamViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import listeners.ActionListener
import workspace.model.Workspace

/**
 * Creates a team in the folder's organization, or edits the name, description and photo of the
 * team it is given. The screen that opened it (its parent fragment, as an [ActionListener]) hears
 * of a created team through onItemOpened and of an edited one through onItemClosed.
 */
class EditTeamDialogFragment : BaseDialogFragment(), PickerCallbacks {

    lateinit var viewModel: EditTeamViewModel
    lateinit var binding: EditTeamBinding

    override fun getThemeResId() = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (requireActivity().application as Tallatia).component
        viewModel = ViewModelProvider(this).get(EditTeamViewModel::class.java)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        // The repositories are set before the view model is registered, since its onCreate
        // fetches the organization's team names.
        viewModel.teamRepository = component.teamsProvider()
        viewModel.organizationRepo = component.organizationProvider()
        registerViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_edit_team, container, false
        )
        binding.setViewModel(viewModel)
        binding.setTeamForm(TeamContext(requireContext(), viewModel.parcelTeam))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.cancelLabel.setOnClickListener { dismiss() }
        binding.toolbar.inflateMenu(R.menu.menu_edit_item)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                binding.counterText.visibility = View.GONE
                viewModel.save()
                true
            } else false
        }

        viewModel.flagStates.observe(viewLifecycleOwner) { setProgressVisible(it) }
        viewModel.errors.observe(viewLifecycleOwner) { showError(it) }
        viewModel.showErrorEvent.observe(viewLifecycleOwner) {
            binding.counterText.setText(R.string.label_error_team_name)
            binding.counterText.visibility = View.VISIBLE
        }
        // The photo label opens the media picker; the picked image comes back in onUriPicked.
        viewModel.imageEvent.observe(viewLifecycleOwner) { options ->
            val sheet = MediaPickerBottomSheet()
            sheet.arguments = Bundle().apply {
                putParcelable("key_image_options", options)
                putString("key_title", null)
                putParcelable("key_parcel_folder", null)
                putBoolean("key_is_upload", false)
                putBoolean("key_can_select_videos", false)
                putBoolean("key_can_select_multiple_items", false)
                putBoolean("key_open_front_camera", false)
                putBoolean("key_change_folder_bg", false)
                putBoolean("key_bypass_ui", false)
                putInt("key_workflow", -1)
            }
            sheet.show(childFragmentManager, MediaPickerBottomSheet::class.java.name)
        }
        viewModel.openTeamEvent.observe(viewLifecycleOwner) { (parentFragment as? ActionListener)?.onItemOpened(it) }
        viewModel.editTeamEvent.observe(viewLifecycleOwner) { (parentFragment as? ActionListener)?.onItemClosed(it) }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { DialogWindowUtils.applyTabletDialogSize(requireContext(), it) }
    }

    override fun onUriPicked(uri: Uri, folder: Folder2?) {
        viewModel.imageUri = uri.toString()
        // Rebinding the view model shows the picked photo.
        binding.setViewModel(viewModel)
    }

    override fun onItemsPicked(folder: Folder2?, uris: ArrayList<Uri>) {
        uris.firstOrNull()?.let { onUriPicked(it, folder) }
    }

    // The picker's other events leave the draft as it is.
    override fun onDismiss() {}

    override fun onCancel() {}

    override fun onRefresh() {}

    override fun onReset() {}

    companion object Factory {
        /** The editor of [theTeam], or the form for a new team of [theFolder]'s organization. */
        fun newInstance(theTeam: Workspace?, theFolder: Folder2): EditTeamDialogFragment {
            val fragment = EditTeamDialogFragment()
            fragment.arguments = Bundle().apply {
                if (theTeam != null) putParcelable("parcel_team", theTeam)
                putParcelable("key_parcel_folder", theFolder)
            }
            return fragment
        }
    }
}
