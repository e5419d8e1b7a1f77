/*
 * Members view model for organization folders. The init block restores the folder and four flags
 * from saved state, and onSaveState writes the flags back. Member removals go through
 * applyMemberChanges and role changes go through fetchMembers. Each launches a job on the
 * background dispatcher keyed by the folder's organizationFolderToken, and nothing runs without a
 * folder or a token. ngfToggleCancelEvent lets one turn-on of the toggle be swallowed. Deleting an
 * organization root opens the delete-organization screen instead of the base deletion.
 */
package com.tallatia.tallatia.app.presentation.features.organization.members.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import kotlinx.coroutines.launch
import app.soldabex.AccessLevel
import app.soldabex.InviteStatus
import app.velnonor.rows.makeRootCoroutine
import app.velnonor.rows.RemoveEntriesJob
import app.velnonor.rows.ToggleAdminPermissionsJob
import app.util.RolePermissions
import api.errors.ErrorResponse
import app.velnonor.rows.leaveOrganizationCoroutine

class VelnoNorViewModel(savedStateHandle: SavedStateHandle) : MembersViewModel(savedStateHandle) {


    var pendingInvitee: Invitation? = null
    var member: Member? = null

    @JvmField
    val errorMessageEvent = SingleLiveEvent<String?>()
    val memberSelectedEvent = SingleLiveEvent<Member?>()
    val folderEvent = SingleLiveEvent<Folder2?>()
    val refreshEvent = SingleLiveEvent<Void?>()
    /**
     * Overrides the base class's closeEvent with an instance of its own.
     */
    override val closeEvent = SingleLiveEvent<Void?>()
    val showMessageEvent = SingleLiveEvent<Void?>()

    /** The organization the members are listed for; cleared (null) once the user left it. */
    val currentOrganization = SingleLiveEvent<Any?>()
    val organizationSummary = SingleLiveEvent<Any?>()

    /** A warning the server sent with its answer to leaving. */
    val warningInfo: SingleLiveEvent<ErrorResponse> get() = warnings

    /** The leave confirmation's answer (request code 10): the request to leave the organization. */
    override suspend fun leaveOrganization(organizationToken: String) =
        leaveOrganizationCoroutine(this, organizationToken)

    init{
        // Created but never stored.
        SingleLiveEvent<Void?>()
        // Only the keys actually present are visited, so missing ones leave the defaults. A flag
        // key that is present must hold a non-null value, or the !! throws.
        for(key in savedStateHandle.keys()) {
            when (key) {
                "key_parcel_folder" -> {
                    folder = savedStateHandle.get(key)
                }
                PARCEL_SHOW_MAX_MEMBERS_APPROACHING_WARNING -> {
                    showMaxMembersApproachingWarning = savedStateHandle.get<Boolean?>(key)!!
                }
                PARCEL_SHOW_MAX_MEMBERS_WARNING -> {
                    showMaxMembersWarning = savedStateHandle.get<Boolean?>(key)!!
                }
                PARCEL_IS_NGF_TOGGLE_CANCEL_EVENT -> {
                    ngfToggleCancelEvent = savedStateHandle.get<Boolean?>(key)!!
                }
                PARCEL_INVITE_BY_REQUEST_CODE -> {
                    // Stored as any Number and narrowed with toInt, so a Long 3 becomes 3.
                    inviteByRequestCode = savedStateHandle.get<Number?>(key)!!.toInt()
                }
            }
        }
    }


    override fun onViewReady(){}

    /**
     * Only the four flags are written back; the folder is read in init from its own key and is not
     * saved here.
     */
    override fun onSaveState() {
        savedStateHandle?.let {
            it[PARCEL_SHOW_MAX_MEMBERS_WARNING] = showMaxMembersWarning
            it[PARCEL_SHOW_MAX_MEMBERS_APPROACHING_WARNING] = showMaxMembersApproachingWarning
            it[PARCEL_INVITE_BY_REQUEST_CODE] = inviteByRequestCode
            it[PARCEL_IS_NGF_TOGGLE_CANCEL_EVENT] = ngfToggleCancelEvent
        }
    }

    override fun onWarningDismissed(hideMessage: Boolean) {
        // A dismissal that keeps the message leaves the cancel flag as it is.
        if(!hideMessage) return

        if (ngfToggleCancelEvent) {
            ngfToggleCancelEvent = false
        }
    }

    override fun onToggleChanged(isChecked: Boolean) {
        // If the toggle is being turned "off" we don't need to do anything.
        if (!isChecked) return

        // If we intentionally cancelled the current event, reset our internal boolean and ignore this.
        if (ngfToggleCancelEvent) {
            ngfToggleCancelEvent = false
            return
        }

        // Reached only by a turn-on that was not cancelled; the current folder, possibly null, is
        // sent to observers.
        folderEvent.value =  folder
    }

    override fun refreshMembers(reset : Boolean){
        folder?.let{
            // reset is passed through, and the last argument is always true here.
            viewModelScope.launch(backgroundDispatcher) { makeRootCoroutine(this@VelnoNorViewModel, it, reset, true) }
        }
    }

    override fun removeLinkedMember(){

        // The same event name is logged to all three trackers.
        val event = "gf_members_list_link_remove"
        analytics().logEvent(event)
        facebookTracker.logEvent(event)
        appsFlyerTracker.logEvent(event)

        // This list stays empty, so only the selected invitation is removed; selectedInvitation
        // must be set before this is called, or the !! throws.
        val itemsToRemove = ArrayList<Member?>()
        val invitationsToRemove = ArrayList<Invitation?>()
        invitationsToRemove.add(selectedInvitation!!)

        applyMemberChanges(itemsToRemove, invitationsToRemove)
    }


    override fun onDeleteClicked(){

        val folderFinal = folder ?: return

        // Both flags must hold; any other folder falls back to the base deletion.
        if (folderFinal.isManagedByOrganization && folderFinal.isOrganizationRoot) {
            navigator.openDeleteOrganization(folderFinal)
        } else
            super.onDeleteClicked()
    }

    fun flushPendingChanges() {
        // Copies are handed over because the job runs later in a coroutine, after the clear calls
        // below have already emptied the originals.
        applyMemberChanges(ArrayList(pendingMembers), ArrayList(pendingInvitations))
        pendingMembers.clear()
        pendingInvitations.clear()
    }


    /**
     * An index of 0 or more, or a set invitation, counts as a pending selection.
     */
    override fun hasPendingSelection() : Boolean {
        return (
                selectedMemberIndex >= 0
                    || selectedInvitationIndex >= 0
                    || selectedInvitation != null
                )
    }


    override fun onNoMembersFound(){
        noMembersEvent.value = null
    }

    fun applyMemberChanges(removedMembers: ArrayList<Member?>?, removedInvitations: ArrayList<Invitation?>?) {
        folder?.organizationFolderToken?.let{
            // Null lists count as empty and null rows are dropped before the job gets them.
            viewModelScope.launch(backgroundDispatcher) { RemoveEntriesJob(this@VelnoNorViewModel, it, removedMembers.orEmpty().filterNotNull(), removedInvitations.orEmpty().filterNotNull()).invoke() }
        }
    }

    override val pendingCount: Int
        get() {
            // With two pending members and one pending invitation the count is 3.
            var count = pendingMembers.size
            count += pendingInvitations.size
            return count
        }

    override fun canManageMembers(): Boolean {
        // Managing members requires an organization-member folder and a selected member whose
        // title is admin or owner; a null title gives false.
        if (folder?.isOrganizationMember != true) return false
        val member = selectedMember ?: return false
        val memberRole = member.title
        return if (memberRole != null) {
            RolePermissions.isAdmin(memberRole) || RolePermissions.isOwner(memberRole)
        } else false
    }

    override fun canInvite(): Boolean {
        // Only the exact string "can_invite" grants inviting.
        return inviteRole == "can_invite"
    }

    /** The paged list (MembersListAdapter) holds the members; the header adapter's rows are the rest. */
    override val items: List<Any> get() = super.items.filter { it !is Member }

    /**
     * Sorting follows inviteStatus and filtering follows accessLevel, both from the base class.
     */
    override val memberSort: InviteStatus
        get() = inviteStatus
    override val memberFilter: AccessLevel
        get() = accessLevel

    /** Sends role changes of the given members and invitations (see the companion's fetchMembers). */
    fun fetchMembers(
        members: List<Member> = emptyList(),
        invitations: List<Invitation> = emptyList()
    ) = fetchMembers(this, ArrayList<Member?>(members), ArrayList<Invitation?>(invitations))

    companion object {

        // Saved-state keys shared by init and onSaveState.
        private val PARCEL_SHOW_MAX_MEMBERS_WARNING = "parcelShowMaxMembersWarning"
        private val PARCEL_SHOW_MAX_MEMBERS_APPROACHING_WARNING = "parcelShowMaxMembersApproachingWarning"
        private val PARCEL_INVITE_BY_REQUEST_CODE = "parcelInviteByRequestCode"
        private val PARCEL_IS_NGF_TOGGLE_CANCEL_EVENT = "parcelIsNGFToggleCancelEvent"

        // Launches ToggleAdminPermissionsJob on the model's background dispatcher with the
        // folder's organization token. Null lists count as empty, null rows are dropped, and
        // nothing runs without a folder or a token.
        fun fetchMembers(
            model: VelnoNorViewModel,
            rowsToRemoveFromInviteList: ArrayList<Member?>?= ArrayList(),
            rowsToAddToInviteList: ArrayList<Invitation?>? = ArrayList()
        ) {

            model.folder?.let{
                it.organizationFolderToken?.let{
                    model.viewModelScope.launch(model.backgroundDispatcher) { ToggleAdminPermissionsJob(model, it, rowsToRemoveFromInviteList.orEmpty().filterNotNull(), rowsToAddToInviteList.orEmpty().filterNotNull()).invoke() }
                }
            }

        }
    }
}
