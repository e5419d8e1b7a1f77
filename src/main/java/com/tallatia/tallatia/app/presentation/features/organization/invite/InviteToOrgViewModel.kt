package com.tallatia.tallatia.app.presentation.features.organization.invite

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.BaseInviteViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import api.errors.ErrorResponse
import javax.inject.Inject
import app.organization2.OrganizationRepository
import androidx.lifecycle.viewModelScope
import app.contacts3.ContactItem
import app.invite.onInvite
import kotlinx.coroutines.launch
import logging.Logger2
import util.AppUtils

class InviteToOrgViewModel(savedStateHandle: SavedStateHandle) : BaseInviteViewModel(savedStateHandle) {

    val memberCountEvent = SingleLiveEvent<Int?>()
    val inviteSentEvent = SingleLiveEvent<Void?>()
    val inviteErrorEvent = SingleLiveEvent<ErrorResponse>()
    val inviteFailureEvent = SingleLiveEvent<ErrorResponse?>()
    val closeEvent = SingleLiveEvent<Void?>()
    /**
     * Posts the chosen invitations; null is allowed.
     */
    val selectedInvitees = SingleLiveEvent<List<Invitation>?>()

    var invitees: MutableList<Invitation>? = null


    /**
     * Injected by field and nullable, so it stays null until injection runs.
     */
    @JvmField
    @Inject
    var organizationRepo: OrganizationRepository? = null

    override fun onCreate() {
        super.onCreate()
        // Contacts and member count load only when nothing is selected yet, so an existing
        // selection is not reloaded over.
        if (selectedContacts.isEmpty()) {
            loadContacts()
            loadMemberCount()
        }
    }


    override fun onPaused() {}

    /** Members of the folder's organization, loaded with the contacts. */
    var memberCount: Int = 0

    /** When set, @handles are accepted as recipients besides e-mail addresses. */
    var allowMention: Boolean = false

    fun loadMemberCount() {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                memberCount = (zentaVoRepo.getMemberCount() as? Number)?.toInt() ?: 0
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    fun isValidEmail(value: String): Boolean =
        AppUtils.isValidEmail(value) || (allowMention && value.startsWith("@") && value.length > 1)

    /** Addresses and names being invited; they are no longer offered as suggestions. */
    fun prepareInvitees(identifiers: List<String>) {
        excludedIdentifiers.addAll(identifiers)
    }

    /** Invites the contacts to the organization folder with the given role and message. */
    fun sendGroupFolderEmailInvite(role: String, contacts: List<ContactItem>, message: String) {
        val current = folder ?: return
        inviteRole = role
        this.message = message
        viewModelScope.launch(mainDispatcher) { onInvite(this@InviteToOrgViewModel, contacts, current, role, message) }
    }


}
