/*
 * Backs the member list of a group folder by extending MembersViewModel with selection, counting
 * and role changes for teams alongside members and invitations. The action-mode bar callbacks
 * forward to the base handlers, and saveState() writes the callouts, invite permission, selected
 * teams and team count under keys that init reads back. Each role change is sent as a one-entry
 * list through updateMembership(), which calls the folder API on the IO scheduler and hands the
 * result to AddEntriesMapper and RemoveEntriesCallback on the main scheduler. onRefresh() sets
 * waitingForRefresh so that the next visible folder or containing-folder change is swallowed.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import com.tallatia.tallatia.mystuff.data.FolderPermissions
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Workspace
import io.reactivex.functions.Function
import app.groupfolder.AddEntriesMapper
import app.groupfolder.ConfirmMakeNgfRootSuspend
import app.groupfolder.RemoveEntriesCallback
import app.groupfolder.RemoveEntriesSuspend
import kotlinx.coroutines.launch
import logging.Logger2
import app.groupfolder.model.MemberUtils
import app.soldabex.AccessLevel
import app.soldabex.InvitePermission
import app.soldabex.InviteStatus
import app.util.RolePermissions
import app.data.folder.FolderRepository
import app.data.folder.getFolder
import workspace.model.Workspace as Team
import util.AppUtils
import app.wrapper.CallOutHolder
import app.members.model.GroupFolderActions

class GroupFolderMembersViewModel(savedStateHandle: SavedStateHandle?) : MembersViewModel(savedStateHandle), GroupFolderActions {

    // The action-mode bars (dialog_action_mode_editing / _inviting) call these; onSelectAll comes
    // from MembersViewModel.

    /** Inviting bar: leaves the selection. */
    override fun onClearSelection() {
        onSelectionCleared()
    }

    /** Inviting bar: shares the folder's open invitation link. */
    override fun onShare() {
        onShareOpenInvitation()
    }

    /** Removes the selected members and invitations. */
    override fun onDelete() {
        onDeleteClicked()
    }

    /** Editing bar: changes the role of the selected members (the action sheet). */
    override fun onRename() {
        // onActionRequested is overridden below to fire only actionRequestedEvent, so renaming and
        // moving open the same sheet.
        onActionRequested()
    }

    /** Moving members elsewhere goes through the same action sheet. */
    override fun onMove() {
        onActionRequested()
    }

    /** Editing bar: opens the edit mode for the selected members. */
    override fun onOpen() {
        onMembersSelected()
    }
    /**
     * Must be assigned before onRefresh() runs with a folder present, or reading this lateinit
     * property throws.
     */
    lateinit var folderRepoKt: FolderRepository
    lateinit var callOutHolder: CallOutHolder

    /**
     * Shared by onFolderChanged and onContainingFolderChanged, so only the first of the two to run
     * after a refresh is skipped.
     */
    private var waitingForRefresh: Boolean = false
    private val itemGroups = SingleLiveEvent<ItemGroup>()
    private val accessLevelEvents = SingleLiveEvent<AccessLevel>()
    private val invitePermissionEvents = SingleLiveEvent<InvitePermission>()
    private val workspaceEvents = SingleLiveEvent<Team>()
    private val folderEvents = SingleLiveEvent<Folder2?>()
    private val containingFolderEvents = SingleLiveEvent<String?>()
    val voidEvents1 = SingleLiveEvent<Void>()
    val voidEvents2 = SingleLiveEvent<Void>()
    private var callouts: MutableList<ItemGroup?> = mutableListOf()
    /**
     * Teams are selected here, separately from the base class's selectedMembers and
     * selectedInvitations, and every count or clear in this class combines the three.
     */
    private var selectedTeams = mutableSetOf<Team>()
    /**
     * Set to the workspace's team count on load and lowered by the number of removed teams in
     * onRemoved.
     */
    private var filteredTeamCount = 0

    init {
        // Restore the state written by saveState()
        if (savedStateHandle != null) {
            if (savedStateHandle.contains("key_callouts")) {
                callouts = savedStateHandle.get<Any>("key_callouts")!! as MutableList<ItemGroup?>
            }
            if (savedStateHandle.contains("key_inviting")) {
                // The stored value is an enum ordinal, so it indexes InvitePermission.values(); a
                // stored null leaves the permission null.
                currentInvitePermission = (savedStateHandle.get<Any>("key_inviting") as Int?)?.let { InvitePermission.values()[it] }
            }
            if (savedStateHandle.contains("key_selected_teams")) {
                selectedTeams = savedStateHandle.get<Any>("key_selected_teams")!! as MutableSet<Team>
            }
            if (savedStateHandle.contains("key_filtered_team_count")) {
                filteredTeamCount = savedStateHandle.get<Any>("key_filtered_team_count")!! as Int
            }
        }
    }

    override val totalCount: Int
        get() {
            // A null or empty search text with no search data counts the whole list; otherwise
            // only the search results are counted.
            if ((searchText == null || searchText!!.length == 0) && !hasSearchData()) {
                // Two extra rows are counted when there is no pending member or it cannot be
                // dismissed, one otherwise; for example 3 members, 1 child and 2 teams give 8 or
                // 7.
                return if ((pendingMember == null) || !pendingMember!!.isDismissable()) memberCount + childCount + filteredTeamCount + 2
                else memberCount + childCount + filteredTeamCount + 1

            } else return workspace?.let { workspace ->
                childCount + filteredTeamCount + workspace.searchData!!.total
            } ?: run {
                0
            }
        }

    override fun getAccessLevel(): AccessLevel {
        return currentAccessLevel
    }

    override fun isSelectable(any: FolderPermissions): Boolean {
        // Teams are looked up in this class's own selection set; every other type goes to the base
        // check.
        return if (any is Team) selectedTeams.contains((any)) else super.isSelectable(any)
    }

    override fun getFilteredTeamCount(): Int {
        return filteredTeamCount
    }

    override fun getSelectedCount(): Int {
        return selectedMembers.size + selectedInvitations.size + selectedTeams.size
    }

    override fun onSelect(item: FolderPermissions?) {
        // Only teams are added here; any other item type is ignored.
        if (item is Team) selectedTeams.add(item)
    }

    /**
     * The chevron of an invitation row: its options open, or close when the chevron was already
     * selected (open).
     */
    fun onMoreClicked(invitation: Invitation, selected: Boolean) {
        if (selected) dismissPopupEvent.value = null else invitationSelected.value = invitation
    }

    /** The role icon of a team row: the team's role options open, or close when already open. */
    fun onMemberIconClick(team: Team, selected: Boolean) {
        if (selected) dismissPopupEvent.value = null else workspaceEvents.value = team
    }

    /** A tap on a member's avatar switches the list between full names and user names. */
    fun onAvatarClicked() {
        if (isShowingUserNames) onShowFullName() else onShowUsername()
    }

    override fun hasOrganizationLock(): Boolean {
        // True only in mode 3 with a loaded folder that is not managed by an organization.
        return mode == 3 && folder != null && !folder!!.isManagedByOrganization()
    }

    override fun onWorkspaceLoaded(members: Workspace) {
        super.onWorkspaceLoaded(members)
        // Runs after the base handler so the team count reflects the workspace just loaded.
        filteredTeamCount = members.teams.size
    }

    override fun onCheckedChanged(data: FolderPermissions, checked: Boolean, notify: Boolean) {
        Logger2.e("on checked changed")
        // With notify false nothing changes, not even for members or invitations.
        if (notify) {
            if (data is Team) {
                if (checked) selectedTeams.add(data) else selectedTeams.remove((data))
            } else {
                // The base call always gets notify true, because this branch is reached only when
                // notify is true.
                super.onCheckedChanged(data, checked, true)
            }
            // Fires after every notified change so observers can refresh the selection count.
            pendingEvent2.setValue(null)
        }
    }

    override fun onInviteMore() {
        Logger2.e("invite more members")
        analytics.track("gf_members_invite")
        super.onInviteMore()
    }

    override fun clearSelection() {
        selectedTeams.clear()
        // Teams are cleared here first because the base class holds only the member and invitation
        // selections; resetSelection follows the same order.
        super.clearSelection()
    }

    override fun resetSelection() {
        selectedTeams.clear()
        super.resetSelection()
    }

    override fun onActionRequested() {
        actionRequestedEvent.setValue(null)
    }

    override fun onRefresh() {
        Logger2.e("refresh members")
        waitingForRefresh = true
        super.onRefresh()
        // The current folder is captured, so the fetch uses its token even if folder is replaced
        // meanwhile.
        folder?.let { cloneFolder ->
            viewModelScope.launch(backgroundDispatcher) {

                try {
                    val fetchedFolder = folderRepoKt.getFolder(
                        cloneFolder.getToken(),
                        "",
                        null,
                        AppUtils.generateRandomOpId()
                    )
                    // The fetched folder takes over the old folder's UI state when there is one.
                    cloneFolder.ui?.let { ui ->
                        fetchedFolder.setUi(ui)
                    }
                    folder = fetchedFolder.copyWithAncestors()
                    // Falls back to the folder itself when it has no group root.
                    rootFolder = folder!!.getGroupRootFolder() ?: folder
                } catch (e: Exception) {
                    // On failure the error is only logged, and folder and rootFolder keep their
                    // previous values.
                    Logger2.d(e)
                }

            }
        }
    }

    override fun onResendInvitation(invitation: Invitation) {
        Logger2.e("resending invitation")
        analytics.track("gf_members_list_resend_single")
        super.onResendInvitation(invitation)
    }

    override fun onShareOpenInvitation() {
        Logger2.e("share open invitation")
        analytics.track("gf_members_list_link_share")
        super.onShareOpenInvitation()
    }

    /**
     * Each of these permission handlers stores the chosen state, emits it on its own event, and
     * then fires pendingEvent with no value.
     */
    override fun onCanViewSelected() {
        accessLevelState = AccessLevel.CAN_VIEW
        accessLevelEvents.setValue(accessLevelState)
        pendingEvent.setValue(null)
    }

    public override fun onFolderChanged(visible: Boolean) {
        if (!visible) return
        // The first visible change after onRefresh() is consumed and clears the flag, so no folder
        // event is sent for it.
        if (waitingForRefresh) {
            waitingForRefresh = false
            return
        }
        // Likewise, a pending base refresh is consumed here instead of emitting the folder.
        if (refreshing) {
            refreshing = false
            return
        }
        folderEvents.setValue(folder)
    }

    override fun removeEntries(
        memberList: ArrayList<Member>,
        invitationList: ArrayList<Invitation?>,
        list: ArrayList<Team?>?
    ) {
        // The spinner is set on the main thread before the removal runs in the background
        // coroutine.
        loading.setValue(true)
        viewModelScope.launch(backgroundDispatcher) {
            RemoveEntriesSuspend(this@GroupFolderMembersViewModel, memberList, invitationList, list).invoke(this)

        }
    }

    override fun onCanInviteSelected() {
        invitePermissionState = InvitePermission.CAN_INVITE
        invitePermissionEvents.setValue(invitePermissionState)
        pendingEvent.setValue(null)
    }

    public override fun confirmMakeRoot(convert: Boolean) {
        loading.setValue(true)
        viewModelScope.launch(backgroundDispatcher) {

            ConfirmMakeNgfRootSuspend(this@GroupFolderMembersViewModel, convert, true).invoke(this)
        }
    }

    override fun onShowUsername() {
        analytics.track("gf_members_list_show_username")
        super.onShowUsername()
    }

    override fun onSortByInvitePermissions() {
        Logger2.e("sorting by invite permissions")
        // Choosing the same column again flips asc and desc; choosing it from another column
        // starts at asc.
        if (sortBy == "can_invite") sortDirection =
            if (sortDirection == "asc") "desc" else "asc" else {
            sortBy = "can_invite"
            sortDirection = "asc"
        }
        reloadSorted()
        sortEvent.postValue(0)
    }

    override fun onMembersLoaded(list: MutableList<Team?>?, list1: MutableList<Member?>?) {
        // A non-empty member list triggers a full reload; otherwise the teams are appended to both
        // the pending and the displayed lists, each re-filtered through MemberUtils.
        if (list1 != null && !list1.isEmpty()) reloadMembers() else if (list != null) {
            pendingWorkspaces.addAll(list.filterNotNull())
            pendingWorkspaces = MemberUtils.filterMembers(this, pendingWorkspaces).toMutableList()
            // Posted after the pending list is rebuilt and before the displayed list is updated.
            pendingEvent3.postValue(null)
            displayedWorkspaces.addAll(list.filterNotNull())
            displayedWorkspaces = MemberUtils.filterMembers(this, displayedWorkspaces).toMutableList()
        }
    }

    override fun onMembersSelected() {
        analytics.track("gf_members_select")
        super.onMembersSelected()
    }

    fun onInvitingPermissionsChanged(data: FolderPermissions, canInvite: Boolean) {
        Logger2.e("on inviting permissions changed")
        // When invitation permissions cannot be changed, only invitePermissionEvents2 is posted
        // and no role is sent.
        if (!canInviteInvitations()) {
            invitePermissionEvents2.postValue(null)
        } else if (data is Member) {
            // The negated canInvite is passed to RolePermissions for each of the three row types.
            updateMemberRole(data, RolePermissions.updateRoleWithNewInvitingPermission(data.role, !canInvite))
        } else if (data is Invitation) {
            updateInvitationRole(data, RolePermissions.updateRoleWithNewInvitingPermission(data.role, !canInvite))
        } else if (data is Team) {
            updateWorkspaceRole(data, RolePermissions.updateRoleWithNewInvitingPermission(data.role, !canInvite))
        }
    }

    override fun onShowFullName() {
        analytics.track("gf_members_list_show_full_name")
        super.onShowFullName()
    }

    override fun onCanEditSelected() {
        accessLevelState = AccessLevel.CAN_EDIT
        accessLevelEvents.setValue(accessLevelState)
        pendingEvent.setValue(null)
    }

    override fun onCannotInvite() {
        invitePermissionState = InvitePermission.CANNOT_INVITE
        invitePermissionEvents.setValue(invitePermissionState)
        pendingEvent.setValue(null)
    }

    /**
     * All three branches build the new role the same way, from the given role rather than the
     * item's current one, and differ only in which update call sends it.
     */
    fun onEditingPermissionsChanged(data: Any, role: String, canInvite: Boolean) {
        Logger2.e("updating editing permissions")
        if (data is Invitation) {
            val newRole = RolePermissions.getRoleWithNewEditingPermission(role, canInvite)
            updateInvitationRole(data, newRole)
        } else if (data is Member) {
            val newRole = RolePermissions.getRoleWithNewEditingPermission(role, canInvite)
            updateMemberRole(data, newRole)
        } else if (data is Team) {
            val newRole = RolePermissions.getRoleWithNewEditingPermission(role, canInvite)
            updateWorkspaceRole(data, newRole)
        }
    }

    override fun getInviteStatus(): InviteStatus {
        return inviteStatus
    }

    override fun hasFilters(): Boolean {
        return (memberCount > 0) || (childCount > 0) || (filteredTeamCount > 0) || (openInvitation != null)
    }

    override fun getInvitePermission(): InvitePermission? {
        return currentInvitePermission
    }

    override fun isAllSelected(): Boolean {
        // One row is left out when there is no pending member or it is the owner, two otherwise;
        // for example, with totalCount 8, all are selected once 7 items are selected.
        return (selectedMembers.size + selectedTeams.size + selectedInvitations.size) == (totalCount - if (pendingMember != null && (pendingMember != ownerMember)) 2 else 1)
    }

    override fun onContainingFolderChanged(visible: Boolean) {
        if (!visible) return
        if (waitingForRefresh) {
            waitingForRefresh = false
            return
        }
        if (refreshing) {
            refreshing = false
            return
        }
        // Uses the parent folder's name and falls back to containingFolderText when that name is
        // blank.
        var nextText: String? = folder?.getParentFolder()?.getName()
        if (AppUtils.isBlank(nextText)) nextText = containingFolderText
        containingFolderEvents.setValue(nextText)
    }

    /**
     * The keys written here are the ones init reads back.
     */
    override fun saveState() {
        Logger2.e("saving state")
        savedStateHandle?.let { handle ->
            handle.set("key_callouts", callouts)
            // A null permission stores null, and restoring then leaves the permission null.
            handle.set("key_inviting", (currentInvitePermission?.ordinal))
            handle.set("key_selected_teams", selectedTeams)
            handle.set("key_filtered_team_count", filteredTeamCount)
        }
    }

    fun removeSelected() {
        Logger2.e("confirming remove selected")
        loading.setValue(true)
        // Copies of the selections are passed, so clearing them below does not change what is
        // removed.
        removeEntries(
            ArrayList(selectedMembers),
            ArrayList(selectedInvitations), ArrayList(selectedTeams)
        )
        // Selected teams are not cleared here; onRemoved clears them once the removal reports
        // back.
        selectedMembers.clear()
        selectedInvitations.clear()
    }

    public override fun onRemoved(list: MutableList<Team?>?) {
        selectedTeams.clear()
        // The count drops by the list's size, which includes any null entries.
        if (list != null) filteredTeamCount -= list.size
    }

    fun updateMembership(
        memberList: ArrayList<Member?>?,
        invitationList: ArrayList<Invitation?>?,
        workspaceList: ArrayList<Team?>?
    ) {
        // postValue is used so the spinner can be set from a background thread.
        loading.postValue(true)
        // Requires a loaded folder, since its token is read with a non-null assertion.
        folderApiClient().updateMembership(
            folder!!.getToken(),
            memberList,
            invitationList,
            workspaceList,
            AppUtils.generateRandomOpId(),
            "Update membership"
        )
            .subscribeOn(ioScheduler)
            .flatMap(Function(AddEntriesMapper(this, memberList.orEmpty().filterNotNull())), false)
            .observeOn(mainScheduler)
            .subscribeWith(
                RemoveEntriesCallback(this, memberList.orEmpty().filterNotNull(), invitationList.orEmpty().filterNotNull(), workspaceList.orEmpty().filterNotNull())
            ).also { subscribe(it) }
    }

    public override fun canSaveChanges(): Boolean {
        // A pending member without an admin role always blocks saving.
        if (pendingMember != null && !RolePermissions.isAdmin(pendingMember!!.role)) return false
        val hasOpenInvitation = (openInvitation != null) && (pendingWorkspaces.size == 3)
        var parentGroupFolder: Folder2? = null
        if (rootFolder != null && folder != null) {
            // When the folder is its own root, the folder's parent group is used; otherwise the
            // root's parent group.
            parentGroupFolder = if (folder == rootFolder) folder!!.getParentGroupFolder() else rootFolder!!.getParentGroupFolder()
        }
        return hasOpenInvitation && parentGroupFolder != null && !parentGroupFolder.isEmptyFolder()
    }

    fun removeOpenInvitation() {
        Logger2.e("remove open invitation")
        analytics.track("gf_members_list_link_remove")
        // The same event name goes to all three trackers before the open-invitation event fires.
        facebookTracker.track("gf_members_list_link_remove")
        appsFlyerTracker.track("gf_members_list_link_remove")
        openInvitationEvent.setValue(null)
    }

    fun clearAll() {
        selectedTeams.clear()
        selectedMembers.clear()
        selectedInvitations.clear()
    }

    override fun onCanAddSelected() {
        accessLevelState = AccessLevel.CAN_ADD
        accessLevelEvents.setValue(accessLevelState)
        pendingEvent.setValue(null)
    }

    /**
     * The member must be non-null; the clone carries only its org member token and the new role,
     * with empty invitation and team lists.
     */
    fun updateMemberRole(member: Member?, role: String?) {
        val memberList = ArrayList<Member?>()
        val clone = Member()
        clone.setOrgMemberToken(member!!.getOrgMemberToken())
        clone.setRole(role)
        memberList.add(clone)
        updateMembership(memberList, ArrayList<Invitation?>(), ArrayList<Team?>())
    }

    fun updateInvitationRole(invitation: Invitation?, role: String?) {
        val invitationList = ArrayList<Invitation?>()
        val clone = Invitation()
        // As with members, only the token and the new role are sent, and the invitation must be
        // non-null.
        clone.setToken(invitation!!.getToken())
        clone.setRole(role)
        invitationList.add(clone)
        updateMembership(ArrayList<Member?>(), invitationList, ArrayList<Team?>())
    }

    fun updateWorkspaceRole(invitation: Team, role: String?) {
        val workspaceList = ArrayList<Team?>()
        val clone = Team(invitation.token, invitation.name)
        // A null role is sent as an empty string.
        clone.role = role.orEmpty()
        workspaceList.add(clone)
        updateMembership(ArrayList<Member?>(), ArrayList<Invitation?>(), workspaceList)
    }

    companion object {
        @JvmStatic
        fun hasNoOtherMembers(model: GroupFolderMembersViewModel): Boolean {
            // True when there is no open invitation, the pending member is absent or is the owner,
            // and at most one workspace slot is used.
            return (model.openInvitation == null) && ((model.pendingMember == null) || (model.pendingMember == model.ownerMember)) && model.workspace?.slotsUsed!! <= 1
        }
    }
}
