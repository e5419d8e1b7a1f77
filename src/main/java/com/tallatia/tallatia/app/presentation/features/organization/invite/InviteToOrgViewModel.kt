package com.tallatia.tallatia.app.presentation.features.organization.invite

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contacts3.ContactItem
import app.invite.onInvite
import kotlinx.coroutines.launch
import util.AppUtils
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.BaseInviteViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import api.errors.ErrorResponse
import javax.inject.Inject
import app.organization2.OrganizationRepository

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

    /** The message typed in the dialog, kept across view recreation. */
    var searchText: String?
        get() = message
        set(value) {
            message = value
        }

    /** When set, user names of known contacts ("@name") are accepted as recipients too. */
    var allowMention = false

    /** The contacts offered as suggestions (device contacts are added by the dialog). */
    val contacts: ArrayList<ContactItem>
        get() = contactList

    /**
     * An e-mail address is always accepted; a user name only when mentions are allowed and it
     * belongs to a known contact.
     */
    fun isValidEmail(userName: String): Boolean =
        AppUtils.isValidEmail(userName) || (allowMention && containsUserName(userName))

    /**
     * Collects the e-mails and handles of the folder's members already loaded by the members
     * list, so that they are left out of the invitations.
     */
    fun loadMemberCount() {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                for (member in zentaVoRepo.getMembers()) {
                    member.email?.let { excludedIdentifiers.add(it) }
                    member.handle?.let { excludedIdentifiers.add(it) }
                }
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    /**
     * Sends the invitations to the organization folder with the role picked in the dialog; the
     * progress, result and warning events are posted by [onInvite].
     */
    fun sendGroupFolderEmailInvite(role: String, contacts: List<ContactItem>, message: String) {
        val target = folder ?: return
        viewModelScope.launch(mainDispatcher) {
            onInvite(this@InviteToOrgViewModel, contacts, target, role, message)
        }
    }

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



}
