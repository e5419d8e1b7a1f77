package com.tallatia.tallatia.app.presentation.features.organization.invite

import androidx.lifecycle.SavedStateHandle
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
    var analyticsTracker: OrganizationRepository? = null

    override fun onCreate() {
        super.onCreate()
        // Contacts and member count load only when nothing is selected yet, so an existing
        // selection is not reloaded over.
        if (selectedContacts.isEmpty()) {
            loadContacts()
            loadMemberCount()
        }
    }


    override fun onSaveState() {}


}
