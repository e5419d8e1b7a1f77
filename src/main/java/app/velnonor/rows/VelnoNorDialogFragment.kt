/*
 * Hosts the organization-members list for a group folder, subclassing
 * GroupFolderMembersDialogFragment and relaying between its VelnoNorViewModel and a set of
 * dialogs. onCreate fills the screen component and creates the ViewModel. onViewCreated wires a
 * fixed header adapter and a paged list adapter into one RecyclerView, then observes ViewModel
 * events to open dialogs. Dialog results come back through request codes: 2 for the admin warning,
 * 9 for removal, 10 for leaving, 1 for the share-link notice. onFirstBundle drops the current
 * selection for codes 9 and 10, while onSecondBundle acts on them.
 */
package app.velnonor.rows

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import app.alerts2.ConfirmationDialogFragment
import app.alerts2.GenericAlertDialogFragment
import app.groupfolder.model.MembersFragmentCallbacks
import app.invite.InviteFragment
import app.invite.RalraToToOrgFragment
import app.nestedfolder.NestedGroupFolderConfirmationDialog
import app.notice.NoticeType
import app.soldabex.SoldaBexDialog
import app.ralrato.InviteUserFragment
import app.teams2.TeamMemberListFragment
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import app.about.SecondaryClickRouter
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import velnonor.MembersAdapter
import velnonor.MembersListAdapter
import groupactions.GroupActionHandler
import app.zentavo.members.GroupFolderMembersDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di.AppComponent
import util.AppUtils
import orginvite.OrgInviteListener
import app.alerts2.ConfirmationDialogFragment.ConfirmationListener

class VelnoNorDialogFragment : GroupFolderMembersDialogFragment(), OrgInviteListener, ConfirmationListener {
    
    companion object {
        @JvmField
        val DEFAULT_REQUEST: Int = 0
    }
    
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VelnoNorViewModel
    
    /**
     * Code 2 is the admin-warning confirmation raised in onViewCreated. Whichever pending member
     * or invitee was stored is promoted to "admin" and sent to fetchMembers as a one-element list.
     * If both are set, both calls run, each through its own named argument.
     */
    override fun onConfirmed(parcelRequestCode: Int) {
        if (parcelRequestCode == 2) {
            if (viewModel.member != null) {
                viewModel.member!!.setRole("admin")
                val aArrayList = ArrayList<Member>()
                aArrayList.add(viewModel.member!!)
                viewModel.fetchMembers(aArrayList)
            }
            if (viewModel.pendingInvitee != null) {
                val strings = ArrayList<Invitation>()
                strings.add(viewModel.pendingInvitee!!)
                viewModel.pendingInvitee!!.setRole("admin")
                viewModel.fetchMembers(invitations = strings)
            }
        }
    }
    
    /**
     * Reloading goes through the ViewModel, so the paged list picks up the new data from
     * memberDataSource.
     */
    override fun refreshMembers() {
        viewModel.refresh()
    }
    
    /**
     * The component fields are filled before super.onCreate, and membersViewModel is pointed at
     * the same instance as viewModel. The ViewModel is scoped to this fragment, so it survives
     * configuration changes together with its pending member, invitee and selections.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        
        val component = (requireActivity().application as Tallatia)
            .component as AppComponent.ScreenComponent
        component.apply {
            viewModelFactory = appComponent.viewModelFactoryProvider.get()
            appComponent.appDataStoreProvider.get()
            firebaseTracker = appComponent.trackerProvider.get()
            userRepo = userDataSourceProvider.get()
            profileRepo = profileServiceProvider.get()
            zentaVoRepo = zentaVoRepoProvider.get()
            analyticsTracker = appComponent.trackerProvider.get()
            facebookTracker = appComponent.facebookTrackerProvider.get()
            appsFlyerTracker = appComponent.appsFlyerTrackerProvider.get()
            organizationRepo = organizationRepositoryProvider.get()
            
            viewModel = ViewModelProvider(
                this@VelnoNorDialogFragment
            )[VelnoNorViewModel::class.java]
            membersViewModel = viewModel
        }
        super.onCreate(savedInstanceState)
    }
    
    /**
     * Opens the member filter dialog, passing the current editing and invitation filters by enum
     * name so it can start from them.
     */
    override fun onSearchCleared() {
        val editingOptions = viewModel.editingFilter
        val invitationOptions = viewModel.invitationsFilter
        val memberFilterOptions = SoldaBexDialog()
        val arguments = Bundle()
        // This flag marks the dialog as being used for the organization-member filter.
        arguments.putBoolean("parcelOrgMemberFilter", true)
        arguments.putString("parcelEditingFilter", editingOptions.name)
        arguments.putString("parcelInvitationsFilter", invitationOptions.name)
        memberFilterOptions.arguments = arguments
        // The dialog's parent is the shell, not this screen: the choice comes back to this screen.
        memberFilterOptions.listener = this
        memberFilterOptions.show(parentFragmentManager, SoldaBexDialog::class.java.name)
    }
    
    /**
     * For codes 9 and 10 this callback discards the selection, while onSecondBundle handles the
     * action for the same codes.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onFirstBundle(parcelRequestCode: Int, parcelData: Bundle?) {
        when (parcelRequestCode) {
            9, 10 -> {
                viewModel.selectedMembers.clear()
                viewModel.selectedInvitations.clear()
                // The RecyclerView's adapter is the ConcatAdapter, so this redraws both the header
                // and the paged rows, clearing any selection marks.
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }
    
    /**
     * binding is dereferenced with !!, so super.onCreateView must have created it; otherwise this
     * throws a NullPointerException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        binding!!.memberFilter = OrgMemberSearchOptions(context, viewModel.folder)
        binding!!.groupActions = GroupActionHandler()
        return binding!!.root
    }
    
    /**
     * Declining the code-2 admin warning forgets both pending targets, so a later confirmation
     * cannot promote a stale member or invitee.
     */
    override fun onDeclined(parcelRequestCode: Int) {
        when (parcelRequestCode) {
            2 -> {
                //member pending action declined
                viewModel.member = null
                viewModel.pendingInvitee = null
            }
        }
    }
    
    /**
     * The RecyclerView shows membersAdapter first and the paged MembersListAdapter below it. Every
     * observer is bound to viewLifecycleOwner, so events stop once the view is destroyed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        
        super.onViewCreated(view, savedInstanceState)
        val membersAdapter = MembersAdapter(viewModel, this, this)
        val adapter = MembersListAdapter(viewModel, this)
        
        // Pull-to-refresh is enabled only when the paging refresh is idle and only when the screen
        // is not in selection mode; in selection mode the refresh layout's state is left
        // untouched. The progress indicator follows the refresh Loading state.
        adapter.addLoadStateListener { output ->
            if (!viewModel.isSelectionMode) binding?.refreshLayout?.let {
                it.isEnabled =
                    output.source.refresh is LoadState.NotLoading
            }
            setProgressVisible(output.source.refresh is LoadState.Loading)
            // Once loading finishes, the toolbar binding is flushed at once so its data-bound
            // views update without waiting for the next frame.
            if (output.source.refresh is LoadState.NotLoading) {
                binding?.toolbarBinding?.executePendingBindings()
            }
        }
        binding!!.recyclerView.adapter = ConcatAdapter(membersAdapter, adapter)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when new PagingData arrives, so only
            // the newest stream feeds the adapter.
            viewModel.memberDataSource.collectLatest {
                adapter.submitData(it)
            }
        }
        binding!!.motionLayout?.setOnClickListener(SecondaryClickRouter(8, this))
        viewModel.inviteEvent.observe(viewLifecycleOwner) {
            // The !! throws if the folder is null when an invite event fires. The child dialog
            // gets a copy of the folder, so its edits do not touch the ViewModel's instance.
            val folder = membersViewModel.folder!!

            val fragment = InviteFragment()
            val arguments = Bundle()
            arguments.putParcelable("parcelRootFolder", folder.groupRootFolder)
            arguments.putParcelable("key_parcel_folder", folder.copy())
            fragment.setArguments(arguments)
            // On this screen's own manager, so the dialog finds this screen as its parent (its GroupFolderMembersView).
            fragment.show(
                childFragmentManager,
                InviteUserFragment::class.java.name
            )
        }
        
        viewModel.clipboardText.observe(viewLifecycleOwner) {
            AppUtils.copyToClipboard(requireActivity(), it as String)
        }
        
        // Opens the member detail sheet on the parent manager; nothing happens while the ViewModel
        // has no folder.
        viewModel.memberSelected.observe(viewLifecycleOwner) {
            val folder = viewModel.folder
            if (folder != null) {
                val member = it as Member
                val currentUser = viewModel.currentUser() as Member
                val arguments = Bundle()
                arguments.putParcelable("key_parcel_folder", folder)
                arguments.putParcelable("key_member", member)
                arguments.putParcelable("parcel_current_user", currentUser)
                val fragment: TeamMemberListFragment = TeamMemberListFragment()
                fragment.arguments = arguments
                fragment.show(
                    parentFragmentManager, TeamMemberListFragment::class.java.getName()
                )
            }
        }
        
        // Same dialog as the share-link path in onSecondBundle, but with the final flag false and
        // shown on the parent manager instead of the child manager. memberCount is passed as the
        // folder-chain argument.
        viewModel.nestedFolderConfirmation.observe(viewLifecycleOwner) {
            val aGroupRootFolder = viewModel.rootFolder
            val aShellFolder = viewModel.folder
            val folderChain = viewModel.memberCount
            val folderConfirmationRequestCode = 0
            val fragment = NestedGroupFolderConfirmationDialog.newInstance(
                aGroupRootFolder,
                aShellFolder,
                folderChain,
                folderConfirmationRequestCode,
                viewModel.getFilteredTeamCount(),
                false
            )
            fragment.show(
                parentFragmentManager,
                NestedGroupFolderConfirmationDialog::class.java.name
            )
        }
        
        viewModel.shellFolderEvent.observe(viewLifecycleOwner) {
            notifyShellFolder()
        }

        viewModel.leaveEvent.observe(viewLifecycleOwner) {
            val prompt = getString(R.string.alert_leave_organization_message)
            showLeaveGroupDialog(prompt)
        }

        // Both plurals are resolved with a count of 1, so the message always speaks of one person
        // and one admin.
        viewModel.adminWarningEvent.observe(viewLifecycleOwner) {
            // confirm dialog
            val message = getString(
                R.string.label_org_folder_admin_warning,
                resources.getQuantityString(R.plurals.people, 1, 1),
                resources.getQuantityString(R.plurals.admin, 1, 1)
            )
            val title = getString(R.string.label_confirm)
            val positiveButton = getString(R.string.label_continue)
            // The empty strings leave those text slots blank, and only the positive button gets a
            // label.
            val data = ConfirmDialogData(
                title,
                "",
                message,
                "",
                positiveButton,
                "",
                -1,
                -1
            )
            val dialog = ConfirmationDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                "ConfirmationData",
                data
            )
            // Request code 2 is set both in the arguments and as the target request code, so the
            // result reaches onConfirmed or onDeclined on the code-2 branch.
            bundle.putInt(
                "RequestCode", 2
            )
            dialog.arguments = bundle
            dialog.setTargetFragment(this@VelnoNorDialogFragment, 2)
            dialog.show(
                parentFragmentManager, GenericAlertDialogFragment::class.java.name
            )
        }
        
        // A warning-style confirmation with a red "remove" button, sent with request code 3.
        viewModel.resetLinkEvent.observe(viewLifecycleOwner) {
            GenericAlertDialogFragment.GenericAlertDialogBuilder()
                .setRequestCode(3)
                .setNoticeType(NoticeType.WARNING)
                .setAlertTitle(getString(R.string.remove_invitation_link_alert_title))
                .setAlertMessage(getString(R.string.label_reset_invitation_link_message))
                .setPositiveButtonText(getString(R.string.menu_remove))
                .setPositiveButtonColor(R.color.error_red)
                .build()
                .showDialogFragment(
                    parentFragmentManager,
                    GenericAlertDialogFragment::class.java.name
                )
        }
        
        // Only the header adapter is refreshed here; the paged rows update through
        // memberDataSource.
        viewModel.membersChanged.observe(viewLifecycleOwner) {
            membersAdapter.notifyDataSetChanged()
        }
        
        viewModel.selectionCount.observe(viewLifecycleOwner) {
            membersAdapter.setSelectionCount(it as Int)
        }
        
        viewModel.sortOrder.observe(viewLifecycleOwner) {
            membersAdapter.setSortOrder(it as Int)
        }
        
        // Request code 9 matches the branches in onFirstBundle and onSecondBundle. The count is
        // the current size of the member selection, and the 0 fills the slot that follows the soft
        // limit.
        viewModel.removeMembersEvent.observe(viewLifecycleOwner) {
            val canAddMore = membersViewModel.canAddMore()
            val count = membersViewModel.selectedMembers.size
            val maxSoftLimit = membersViewModel.maxSoftLimit()
            showRemoveConfirmation(
                9,
                count,
                maxSoftLimit,
                0,
                canAddMore,
                membersViewModel.removalWarning()
            )
        }
        
        // Opens the invitation detail dialog only when both a folder and a current user exist;
        // otherwise the event is dropped with no feedback.
        viewModel.invitationSelected.observe(viewLifecycleOwner) {
            val invitation: Invitation = it
            val folder = membersViewModel.folder
            if (folder != null) {
                val currentUser = membersViewModel.currentUser()
                if (currentUser != null) {
                    val user: Member = currentUser as Member
                    val arguments = Bundle()
                    arguments.putParcelable("key_parcel_folder", folder)
                    arguments.putParcelable("key_invitation", invitation)
                    arguments.putParcelable("key_member", user)
                    val fragment: RalraToToOrgFragment = RalraToToOrgFragment()
                    fragment.arguments = arguments
                    // On this screen's own manager, so the dialog finds this screen as its parent (its GroupFolderMembersView).
                    fragment.show(
                        childFragmentManager, RalraToToOrgFragment::class.java.getName()
                    )
                }
            }
        }
    }
    
    /**
     * Hands navigation to the parent fragment, if it implements MembersFragmentCallbacks, to open
     * the members of the current folder under its root. If the parent does not implement it,
     * nothing happens.
     */
    fun notifyShellFolder() {
        if (parentFragment is MembersFragmentCallbacks) {
            val user = viewModel.currentUser() as Member
            val callbacks =
                parentFragment as MembersFragmentCallbacks
            val folder: Folder2? = viewModel.folder
            callbacks.openGroupFolderMembers(folder, viewModel.rootFolder)
        }
    }
    
    /**
     * Shows the code-1 notice on the child manager and at the same time moves the motion layout to
     * its end state, without waiting for the user's answer.
     */
    override fun onShareLinkClicked() {
        GenericAlertDialogFragment.GenericAlertDialogBuilder()
            .setRequestCode(1)
            .setNoticeType(NoticeType.NOTICE)
            .setAlertTitle(getString(R.string.label_confirm))
            .setAlertMessage(getString(R.string.label_add_team_or_member_sub_folder_confirmation))
            .build()
            .show(
                childFragmentManager,
                GenericAlertDialogFragment::class.java.name
            )
        binding?.motionLayout?.transitionToEnd()
    }
    
    /**
     * Moving to page 1 triggers the same navigation as the shell-folder event.
     */
    override fun onPageChanged(position: Int) {
        super.onPageChanged(position)
        if (position == 1) {
            notifyShellFolder()
        }
    }
    
    /**
     * Code 9 applies the queued removals. Code 10 leaves the organization, but only when the
     * folder has a token. Code 1 follows the share-link notice and opens the nested-folder
     * confirmation with the final flag true.
     */
    override fun onSecondBundle(parcelRequestCode: Int, parcelData: Bundle?) {
        super.onSecondBundle(parcelRequestCode, parcelData)
        when (parcelRequestCode) {
            9 -> {
                viewModel.flushPendingChanges()
            }
            10 -> {
                if (viewModel.folder != null && viewModel.folder?.organizationToken != null) {
                    val token = viewModel.folder!!.organizationToken.orEmpty()
                    // The leave runs in viewModelScope on the ViewModel's background dispatcher,
                    // so it is not cancelled when this fragment's view is destroyed.
                    viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                        viewModel.leaveOrganization(token)
                    }
                }
            }
            1 -> {
                val aGroupRootFolder = viewModel.rootFolder
                val aShellFolder = viewModel.folder
                val folderChain = viewModel.memberCount
                val folderConfirmationRequestCode = 0
                val fragment = NestedGroupFolderConfirmationDialog.newInstance(
                    aGroupRootFolder,
                    aShellFolder,
                    folderChain,
                    folderConfirmationRequestCode,
                    viewModel.getFilteredTeamCount(),
                    true
                )
                fragment.show(
                    childFragmentManager,
                    NestedGroupFolderConfirmationDialog::class.java.name
                )
            }
        }
    }
}
