package app.soldabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import app.databinding.SpinnerToolbarBinding
import app.util.DialogWindowUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.members.filters.SoldaBexViewModel

class SoldaBexDialog : BaseDialogFragment() {
    var listener: SelectionCallback? = null
    private lateinit var viewModel: SoldaBexViewModel

    private lateinit var binding: SpinnerToolbarBinding

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    override fun getTheme(): Int = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A parent fragment that implements the callback wins over the activity. If neither
        // implements it, any listener assigned from outside is kept.
        val parent = parentFragment
        val act = activity

        listener = when {
            parent is SelectionCallback -> parent
            act is SelectionCallback -> act
            else -> listener
        }

        // The view model is scoped to this dialog, so it lives as long as the dialog does, not the
        // host.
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
        // The tablet size is applied in onStart because the dialog window is available from that
        // point.
        dialog?.window?.let { DialogWindowUtils.applyTabletDialogSize(requireContext(), it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { dispatchOnBackPressed() }
        binding.toolbar.setOnMenuItemClickListener {
            val title = it.title
            // Submit reports all three filters in a fixed order: role, inviting, invitations. The
            // inviting filter is sent even when its spinner was never set up for an org, so it
            // carries whatever value the view model already holds.
            if (title == Constants.Labels.LABEL_SUBMIT) {
                listener?.selectionMade(MemberFilterType.ROLE_FILTERS, viewModel.localGroupFilter)
                listener?.selectionMade(MemberFilterType.INVITING_FILTERS, viewModel.localInvitingFilter)
                listener?.selectionMade(MemberFilterType.INVITATIONS_FILTERS, viewModel.localInvitationsFilter)
                // The dialog closes only after all three callbacks have run, so the listener sees
                // the full selection before dismissal.
                dispatchOnBackPressed()
            }
            // Every menu item counts as handled, including ones whose title is not the submit
            // label.
            true
        }

        // For an org the container is hidden and the second spinner gets no adapter. The inviting
        // filter cannot be changed there.
        if (viewModel.isOrg) {
            binding.container.visibility = View.GONE
        }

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

        // Observed values are used directly as spinner positions. They must lie inside the range
        // of the matching array, for example 0 to 6 for the invitations list.
        viewModel.editingFilterValue.observe(viewLifecycleOwner) {
            binding.firstSpinner.setSelection(it)
        }

        viewModel.invitingFilterValue.observe(viewLifecycleOwner) {
            // For an org, this selects on a spinner that has no adapter.
            binding.secondSpinner.setSelection(it)
        }

        viewModel.invitationsFilterValue.observe(viewLifecycleOwner) {
            binding.thirdSpinner.setSelection(it)
        }
    }

    class RoleFilterListener(private val dialog: SoldaBexDialog) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(view: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
            // Each position maps to an entry in a string array. The org list and the non-org list
            // differ in length and order, so position 1 means editor for an org but admin
            // otherwise. Reordering either array means changing this mapping too.
            if (dialog.viewModel.isOrg) {
                dialog.viewModel.localGroupFilter = when (position) {
                    0 -> MembersRepository.GroupRoleFilterType.ALL
                    1 -> MembersRepository.GroupRoleFilterType.ROLE_EDITOR
                    2 -> MembersRepository.GroupRoleFilterType.ROLE_VIEWER
                    else -> MembersRepository.GroupRoleFilterType.ALL
                }
            } else {
                dialog.viewModel.localGroupFilter = when (position) {
                    0 -> MembersRepository.GroupRoleFilterType.ALL
                    1 -> MembersRepository.GroupRoleFilterType.ROLE_ADMIN
                    2 -> MembersRepository.GroupRoleFilterType.ROLE_MANAGER
                    3 -> MembersRepository.GroupRoleFilterType.ROLE_EDITOR
                    4 -> MembersRepository.GroupRoleFilterType.ROLE_VIEWER
                    else -> MembersRepository.GroupRoleFilterType.ALL
                }
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {}
    }

    class InvitingFilterListener(private val dialog: SoldaBexDialog) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(view: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
            // Any position not listed falls back to ALL, so a longer string array would silently
            // filter nothing.
            dialog.viewModel.localInvitingFilter = when (position) {
                0 -> MembersRepository.InvitingFilterType.ALL
                1 -> MembersRepository.InvitingFilterType.NEWLY_INVITED
                2 -> MembersRepository.InvitingFilterType.DID_NOT_OPEN
                3 -> MembersRepository.InvitingFilterType.REJECTED
                4 -> MembersRepository.InvitingFilterType.NOT_ACCEPTED
                else -> MembersRepository.InvitingFilterType.ALL
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {}
    }

    class InvitationFilterListener(private val dialog: SoldaBexDialog) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(view: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
            // The order here must follow the invitations string array; position 6 is REMINDERS.
            dialog.viewModel.localInvitationsFilter = when (position) {
                0 -> MembersRepository.InvitationsFilterType.ALL
                1 -> MembersRepository.InvitationsFilterType.PENDING
                2 -> MembersRepository.InvitationsFilterType.REJECTED
                3 -> MembersRepository.InvitationsFilterType.OPENED
                4 -> MembersRepository.InvitationsFilterType.NOT_OPENED
                5 -> MembersRepository.InvitationsFilterType.ACCEPTED
                6 -> MembersRepository.InvitationsFilterType.REMINDERS
                else -> MembersRepository.InvitationsFilterType.ALL
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>?) { }
    }
}
