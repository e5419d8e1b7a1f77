/*
 * Resends an existing organization invitation. The init block reads the invitation from saved
 * state, adds it as the single selected contact, and posts the admin flag and either the e-mail or
 * the handle for display. ralraTo then launches resendInvitation on the main dispatcher with the
 * folder, the invitation, the message and the share-history choice. It does nothing if either the
 * folder or the invitation is missing.
 */
package com.tallatia.tallatia.app.presentation.features.organization.invite

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.BaseInviteViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import api.errors.ErrorResponse
import app.invite.resendInvitation
import kotlinx.coroutines.launch
import app.util.RolePermissions

class RalraToToOrgViewModel(savedStateHandle: SavedStateHandle) : BaseInviteViewModel(savedStateHandle) {

    /**
     * Derived from the invitation's title through RolePermissions.isAdmin.
     */
    val isAdminState = SingleLiveEvent<Boolean>()
    val resendSentEvent = SingleLiveEvent<Void>()
    val attemptCount = SingleLiveEvent<Int?>()
    val handleText = SingleLiveEvent<String>()
    val emailText = SingleLiveEvent<String>()

    /**
     * Read once at construction; the init block and ralraTo depend on it.
     */
    val invitation : Invitation? = savedStateHandle.get<Invitation?>("key_invitation")

    init {

        // A missing invitation is reported at once through errors; ralraTo then returns
        // without doing anything.
        if(invitation == null)
            errors.value = ErrorResponse()
        
        invitation?.let { invitation ->

            if(invitation.email.isNullOrEmpty())
                // A null or empty e-mail selects the handle instead: email "" with handle "x"
                // becomes NamedUserContact("", "x").
                selectedContacts.add(NamedUserContact("",invitation.handle))
            else
                selectedContacts.add(EmailContact(invitation.email))

            isAdminState.postValue(RolePermissions.isAdmin(invitation.title))

            // The same test as above decides which text event is posted, so only one of handleText
            // and emailText gets a value.
            if(invitation.email.isNullOrEmpty())
                handleText.postValue(invitation.handle)
            else
                emailText.postValue(invitation.email)
        }

    }

    fun ralraTo(message: String, shareHistory: Boolean) {

        // Without a folder nothing is sent.
        val folderFinal = folder ?: return
        val invitationFinal = invitation ?: return

        viewModelScope.launch(mainDispatcher) { resendInvitation(shareHistory, invitationFinal, this@RalraToToOrgViewModel, folderFinal, message) }

    }

}
