/*
 * Hosts the delete-organization screen. onCreate injects the repositories and hands them to the
 * view model, and onViewCreated attaches helper listeners to the toolbar, text field, checkbox and
 * editor action. The view model's LiveData then drives the UI: progress flags, errors, a deleted
 * event that swaps the title and field for the checkbox, and a dismiss event that calls onConfirm
 * on a parent UpdateFolderListener. The view model must be set up in onCreate before onCreateView
 * binds it.
 */
package app.organization.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.account.ui2.ClickHandler
import app.callbacks3.SettingsStore
import app.organization2.OrganizationRepository
import app.ui.util.onTextChanged
import api.errors.ErrorResponse
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.UpdateFolderListener
import com.tallatia.tallatia.app.presentation.features.organization.delete.DeleteOrganizationViewModel
import app.databinding.DeleteOrganizationBinding
import javax.inject.Inject

class DeleteOrganizationDialog : BaseDialogFragment() {
    @Inject
    lateinit var organizationRepo: OrganizationRepository
    @Inject
    lateinit var userRepo: SettingsStore
    @Inject
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var viewModel: DeleteOrganizationViewModel
    lateinit var binding: DeleteOrganizationBinding

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_App_DeleteScreens)
        val tallatia = requireActivity().application as Tallatia
        // Injection has to run before the next lines read the lateinit fields, or they throw
        // UninitializedPropertyAccessException.
        tallatia.component.inject(this)
        // The provider scoped to this fragment returns the same view model across configuration
        // changes, while the repository fields below are reassigned on every onCreate.
        viewModel = ViewModelProvider(this).get(DeleteOrganizationViewModel::class.java)
        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        viewModel.organizationRepo = organizationRepo
        viewModel.userRepo = userRepo
        viewModel.currentOrganization = specialFoldersInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeleteOrganizationBinding.inflate(inflater, container, false)
        // The helper listeners read binding and viewModel through the dialog, so they only work
        // once this method has run.
        binding.viewModel = viewModel
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ClickHandler(13, this))
        binding.nameEditText.onTextChanged {
            // Re-evaluating every binding expression on each text change keeps expressions that
            // depend on the field's content current.
            binding.invalidateAll()
        }
        binding.nameEditText.setOnEditorActionListener(PasswordEditorActionListener(this))
        binding.checkBox.setOnCheckedChangeListener(CheckedChangeHandler(0, this))
        viewModel.flagStates.observe(viewLifecycleOwner, FunctionObserver { visibility: Boolean ->
            setProgressVisible(visibility)
        })
        viewModel.errors.observe(viewLifecycleOwner, FunctionObserver { error: ErrorResponse ->
            showError(error)
        })
        viewModel.organizationDeletedEvent.observe(viewLifecycleOwner, FunctionObserver { _: Void? ->
            binding.titleText.visibility = View.GONE
            binding.nameEditText.visibility = View.GONE
            binding.checkBox.visibility = View.VISIBLE
        })
        viewModel.dismissEvent.observe(viewLifecycleOwner, FunctionObserver { _: Void? ->
            val f = parentFragment as? UpdateFolderListener
            f?.onConfirm()
        })
    }
}
