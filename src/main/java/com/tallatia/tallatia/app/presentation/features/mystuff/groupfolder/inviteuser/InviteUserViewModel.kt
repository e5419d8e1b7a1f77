package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser

import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import app.contacts3.ContactItem
import app.organization2.OrganizationRepository
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.util.RolePermissions.canContribute
import app.util.RolePermissions.canInviteOthers
import app.util.RolePermissions.canManageEditors
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import javax.inject.Inject

/**
 * Starts the invite dialog on a role within the member's limits, and publishes the candidate
 * contacts once both known-contact loads have ended. The base class's two hooks count as steps 1
 * and 2. When those steps and any requiredSteps are done, the contacts are posted de-duplicated by
 * address.
 */
open class InviteUserViewModel(savedStateHandle: SavedStateHandle?) : BaseInviteViewModel(savedStateHandle) {
    @Inject lateinit var organizationRepo: OrganizationRepository

    var invitations: List<Invitation>? = null
    val countEvent = SingleLiveEvent<Int>()
    val doneEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<ErrorResponse>()
    val fatalErrorEvent = SingleLiveEvent<ErrorResponse>()
    val refreshEvent = SingleLiveEvent<Void>()
    val invitationsEvent = SingleLiveEvent<List<Invitation>>()
    val requiredSteps = arrayListOf<Int>()

    init {
        // Runs after the base init, so parcelFolder and member are already restored. A non-group
        // folder keeps the default role. A group folder, or no folder at all, takes its role from
        // member, and nothing happens when there is no member.
        if (parcelFolder?.isGroupFolder() == false) otherEditorsEvent.postValue(null)
        else member?.let {
            // The checks run from the widest grant to the narrowest, so the first role the member
            // may hand out wins.
            when {
                canManageEditors(it.maxRole) && canInviteOthers(it.maxInviteRole) -> {
                    otherEditorsEvent.postValue(null)
                    inviteRole = "invite_other_editors"
                }
                canContribute(it.maxRole) && canInviteOthers(it.maxInviteRole) -> {
                    otherContributorsEvent.postValue(null)
                    inviteRole = "invite_other_contributors"
                }
                canInviteOthers(it.maxInviteRole) -> {
                    otherViewersEvent.postValue(null)
                    inviteRole = "invite_other_viewers"
                }
                else -> {
                    viewerEvent.postValue(null)
                    inviteRole = "viewer"
                }
            }
        }
    }

    final override fun onPaused() { }

    final override fun onEmailsLoaded() {
        completedSteps.add(1)
        publishIfReady()
    }

    final override fun onUserNamesLoaded() {
        completedSteps.add(2)
        publishIfReady()
    }

    fun publishIfReady() {
        if (completedSteps.containsAll(arrayListOf(1, 2)) &&
            (completedSteps.containsAll(requiredSteps) || requiredSteps.isEmpty())) {
            val identifiers = hashSetOf<String>()
            val contacts = ArrayList<ContactItem>()
            for (contact in contactList) {
                // The first contact per address wins, so [a, b, a] becomes [a, b]. Both hooks also
                // run when a load fails, so a partial list may be published.
                if (identifiers.add(contact.email)) contacts.add(contact)
            }
            contactsReady.postValue(contacts)
        }
    }

    fun isNotMember(emailOrHandle: String): Boolean {
        for (contact in contactSet) {
            // Only Member entries count, and the address must match exactly, including case.
            if (contact is Member && contact.email == emailOrHandle) return false
        }
        return true
    }

    @Suppress("unused")
    constructor() : this(null)

    override fun onCreate() {
        super.onCreate()
        // Skips the reload when contacts survived, so a repeated onCreate does not append them a
        // second time.
        if (contactSet.isEmpty()) {
            loadKnownEmails()
            loadKnownUserNames()
        }
    }

}
