/*
 * Builds a filter dialog with up to three spinners whose state lives in a SoldaBexViewModel scoped
 * to this fragment. Observers push the view model's stored positions into the spinners, and
 * listener objects given this fragment handle the user's picks. On submit, the view model's
 * editing, inviting and invitations filters go to the SelectionCallback chosen in onCreate, and
 * the dialog then closes through its back dispatcher. For organisations the container is hidden,
 * the org role list is used and the second spinner gets no adapter or listener.
 */
package app.soldabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.ComponentDialog
import androidx.lifecycle.ViewModelProvider
import app.databinding.SpinnerToolbarBinding
import app.util.DialogWindowUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.members.filters.SoldaBexViewModel

class SoldaBexDialog : BaseDialogFragment() {
    /**
     * Can be set from outside, but onCreate replaces it with the parent fragment or activity when
     * either implements SelectionCallback.
     */
    var listener: SelectionCallback? = null
    lateinit var viewModel: SoldaBexViewModel

    private lateinit var binding: SpinnerToolbarBinding

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    override fun getTheme(): Int = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parent = parentFragment
        val act = activity

        // The parent fragment wins over the activity. If neither implements the callback, a
        // listener assigned earlier is kept; if there is none, submit notifies nobody.
        listener = when {
            parent is SelectionCallback -> parent
            act is SelectionCallback -> act
            else -> listener
        }

        // onViewCreated reads this view model, so it must be created here first.
        viewModel = ViewModelProvider(this).get(SoldaBexViewModel::class.java)
        registerViewModel(viewModel)
        setSchedulers(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpinnerToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, once the dialog window exists; while dialog or its window is
        // null, no size is applied.
        dialog?.window?.let { DialogWindowUtils.applyTabletDialogSize(requireContext(), it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { dispatchOnBackPressed() }
        binding.toolbar.setOnMenuItemClickListener {
            val title = it.title
            // Items are matched by title, so only an item whose title equals LABEL_SUBMIT sends
            // the filters and closes.
            if (title == Constants.Labels.LABEL_SUBMIT) {
                listener?.onFilterChanged(viewModel.editingFilter, viewModel.invitingFilter, viewModel.invitationsFilter)
                dispatchOnBackPressed()
            }
            // Every menu click is reported as handled, including ones that are not submit.
            true
        }

        if (viewModel.isOrg) {
            binding.container.visibility = View.GONE
        }

        // Organisations and regular members get different role label arrays on the first spinner.
        val roleFilterItems = if (viewModel.isOrg) {
            ArrayList(listOf(*resources.getStringArray(R.array.label_org_member_editing_filters)))

        } else {
            ArrayList(listOf(*resources.getStringArray(R.array.label_member_editing_filters)))
        }

        val roleFilterAdapter =
            RoleFilterAdapter(
                requireContext(),
                R.layout.spinner_item_slide_show_settings, roleFilterItems
            )
        roleFilterAdapter.setDropDownViewResource(R.layout.drop_down_spinner_member_filter_types)
        roleFilterAdapter.notifyDataSetChanged()
        binding.firstSpinner.adapter = roleFilterAdapter
        binding.firstSpinner.onItemSelectedListener = RoleFilterListener(this)

        // The inviting spinner is set up only for non-organisations, matching the hidden container
        // above.
        if (!viewModel.isOrg) {
            // Inviting filter
            val invite =
                ArrayList(listOf(*resources.getStringArray(R.array.label_member_inviting_filters)))
            val adapterInviteValues = InvitingStatusAdapter(
                requireContext(), R.layout.spinner_item_slide_show_settings,
                invite
            )
            adapterInviteValues.setDropDownViewResource(R.layout.drop_down_spinner_member_filter_types)
            adapterInviteValues.notifyDataSetChanged()
            binding.secondSpinner.adapter = adapterInviteValues
            binding.secondSpinner.onItemSelectedListener = InvitingFilterListener(this)
        }

        // Invitations filter
        val invitations =
            ArrayList(listOf(*resources.getStringArray(R.array.label_member_invitations_filters)))
        val adapterInvitationValues = InvitationStatusAdapter(
            requireContext(), R.layout.spinner_item_slide_show_settings,
            invitations
        )
        adapterInvitationValues.setDropDownViewResource(R.layout.drop_down_spinner_member_filter_types)
        adapterInvitationValues.notifyDataSetChanged()
        binding.thirdSpinner.adapter = adapterInvitationValues
        binding.thirdSpinner.onItemSelectedListener = InvitationFilterListener(this)

        // These observers follow the view lifecycle, so the stored positions are applied again
        // each time the view is recreated.
        viewModel.editingFilterValue.observe(viewLifecycleOwner) {
            binding.firstSpinner.setSelection(it)
        }

        viewModel.invitingFilterValue.observe(viewLifecycleOwner) {
            binding.secondSpinner.setSelection(it)
        }

        viewModel.invitationsFilterValue.observe(viewLifecycleOwner) {
            binding.thirdSpinner.setSelection(it)
        }
    }

    /**
     * Closes the dialog the way the back key does, through the dialog's own back dispatcher.
     */
    private fun dispatchOnBackPressed() {
        val window = dialog
        // Falls back to a plain dismiss when the dialog is null or is not a ComponentDialog.
        if (window is ComponentDialog) window.onBackPressedDispatcher.onBackPressed() else dismiss()
    }
}
