package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Invitation
import androidx.lifecycle.viewModelScope
import app.errors.ErrorMapper
import app.zentavo.ZentaVoRepo
import app.ralrato.ResendCallback
import app.ralrato.ResendInvitationCoroutine
import app.ralrato.ResendSelectedInvitationsCoroutine

import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.Observable
import kotlinx.coroutines.launch
import util.AppUtils

/**
 * Drives the resend-invitation dialog. It reads from saved state which resend mode applies (one
 * invitation, selected, shown or all) and the invitation count, and it preselects the role and
 * recipient of a single invitation. The many read-only properties are other names for fields and
 * events of this class and its parents, used by the dialog and by the resend tasks. Each resend
 * method returns early without a folder, raises the busy flag, and hands the work to a coroutine
 * task or to ResendCallback.
 */
class ResendInvitationViewModel(savedStateHandle: SavedStateHandle?) : InviteUserViewModel(savedStateHandle) {

    val emailEvent = SingleLiveEvent<String>()
    val handleEvent = SingleLiveEvent<String>()
    /**
     * Holds whatever the members list selected; only Invitation entries are resent, see
     * invitationsToResend.
     */
    val selectedInvitations = arrayListOf<Any?>()
    var invitation: Invitation? = null
    var invitationCount = 0
    var resendInvitation = false
    var resendAll = false
    var resendSelected = false
    var resendShown = false

    init {
        if (savedStateHandle != null) {
            for (key in savedStateHandle.keys()) {
                when (key) {
                    "key_resend_shown_invitations" ->
                        resendShown = savedStateHandle.get<Boolean>(key) == true
                    "key_resend_selected_invitations" ->
                        resendSelected = savedStateHandle.get<Boolean>(key) == true
                    "key_resend_all_invitations" ->
                        resendAll = savedStateHandle.get<Boolean>(key) == true
                    "GFA_RESEND_INVITATION" ->
                        resendInvitation = savedStateHandle.get<Boolean>(key) == true
                    "key_no_of_invitations" ->
                        invitationCount = savedStateHandle.get<Number>(key)!!.toInt()
                    "GFA_INVITATION" ->
                        invitation = savedStateHandle["GFA_INVITATION"]
                }
            }
        }
        // Runs after InviteUserViewModel's init, so the invitation's role replaces the role picked
        // from the member. A null role is passed to selectRole as an empty string.
        invitation?.let {
            selectRole(it.role ?: "")
            // The invitation is addressed by e-mail when it has one, otherwise by its handle.
            if (!it.email.isNullOrEmpty()) emailEvent.postValue(it.email)
            else handleEvent.postValue(it.handle)
        }
    }

    // The resend dialog's names for the modes, lists and events above.
    val selectedMode: Boolean get() = resendSelected
    val shownMode: Boolean get() = resendShown
    val resendAllMode: Boolean get() = resendAll
    val isInvitationViewMode: Boolean get() = resendInvitation
    val selectedMembers: ArrayList<Any?> get() = selectedInvitations
    val allInvitationCount: Int get() = invitationCount
    val deviceContactSelected: SingleLiveEvent<String> get() = emailEvent
    val namedUserSelected: SingleLiveEvent<String> get() = handleEvent
    val adminLabelEvent: SingleLiveEvent<Void> get() = adminEvent
    val editLabelEvent: SingleLiveEvent<Void> get() = editorEvent
    val addLabelEvent: SingleLiveEvent<Void> get() = contributorEvent
    val viewLabelEvent: SingleLiveEvent<Void> get() = viewerEvent
    val editAndInviteLabelEvent: SingleLiveEvent<Void> get() = otherEditorsEvent
    val addAndInviteLabelEvent: SingleLiveEvent<Void> get() = otherContributorsEvent
    val viewAndInviteLabelEvent: SingleLiveEvent<Void> get() = otherViewersEvent

    /** Number of invitations resent, for the success toast. */
    val resendAllCount = SingleLiveEvent<Int>()
    val buttonStateChanged = SingleLiveEvent<Void>()

    /** The role the invitations are resent with. */
    var role: String
        get() = inviteRole
        set(value) {
            // Goes through selectRole so the matching label event fires, then tells the dialog to
            // refresh its button.
            selectRole(value)
            buttonStateChanged.value = null
        }

    // The names the resend tasks (ResendInvitationCoroutine, ResendSelectedInvitationsCoroutine,
    // ResendCallback) use for the repository, the busy flag and the events above.
    val folderRepository: ZentaVoRepo get() = zentaVoRepo
    val isLoading: SingleLiveEvent<Boolean> get() = flagStates
    val count: SingleLiveEvent<Int> get() = resendAllCount
    val preferenceItem: SingleLiveEvent<Void> get() = clearSelectionEvent
    /**
     * selected, selectionState and the parent's completedEvent all refer to the same event,
     * finishEvent.
     */
    val selected: SingleLiveEvent<Void> get() = finishEvent
    val selectionState: SingleLiveEvent<Void> get() = finishEvent
    /**
     * Filtering drops nulls and other objects, so [inv1, null, inv2] gives [inv1, inv2].
     */
    val invitationsToResend: List<Invitation> get() = selectedInvitations.filterIsInstance<Invitation>()

    /** Reports a failed resend through [errors]. */
    fun handleError(e: Exception) {
        errors.postValue(ErrorMapper.fromException(e))
    }

    /** Resends the invitations picked (or shown) in the members list (ResendSelectedInvitationsCoroutine). */
    fun resendSelectedInvitations(message: String) {
        // Without a folder nothing happens, and the busy flag stays untouched.
        val current = folder ?: return
        flagStates.value = true
        // The task runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { ResendSelectedInvitationsCoroutine(this@ResendInvitationViewModel, current, message)() }
    }

    /** Resends the one invitation this dialog was opened for (ResendInvitationCoroutine). */
    fun resendInvitation(message: String) {
        val current = folder ?: return
        // A missing invitation also returns before the busy flag is raised.
        val one = invitation ?: return
        flagStates.value = true
        viewModelScope.launch { ResendInvitationCoroutine(this@ResendInvitationViewModel, current, listOf(one), message)() }
    }

    /** Resends every pending invitation of the folder; its answer goes to ResendCallback. */
    fun resendRecipients(message: String) {
        val current = folder ?: return
        flagStates.value = true
        // The repository's stream is treated as Observable<Folder2> without a runtime check.
        @Suppress("UNCHECKED_CAST")
        addClearDisposable(
            (zentaVoRepo.observeSubfolders(current.token, message, AppUtils.generateRandomOpId()) as Observable<Folder2>)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler) // the main thread (BaseDialogFragment.setSchedulers)
                .subscribeWith(ResendCallback(this))
        )
    }

    /**
     * Overrides without calling super, so neither the profile fetch nor the known-contact loads
     * run for this dialog.
     */
    override fun onCreate() { }

}
