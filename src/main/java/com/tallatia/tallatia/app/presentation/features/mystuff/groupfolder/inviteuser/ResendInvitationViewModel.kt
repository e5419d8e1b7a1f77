package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Invitation

class ResendInvitationViewModel(savedStateHandle: SavedStateHandle?) : InviteUserViewModel(savedStateHandle) {

    val emailEvent = SingleLiveEvent<String>()
    val handleEvent = SingleLiveEvent<String>()
    val selectedInvitations = arrayListOf<Any>()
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
        // The role is selected before the email or handle event. An empty or null email falls back
        // to the handle.
        invitation?.let {
            selectRole(it.role)
            if (!it.email.isNullOrEmpty()) emailEvent.postValue(it.email)
            else handleEvent.postValue(it.handle)
        }
    }

    /**
     * Left empty, so the parent's profile fetch and contact loading do not run here.
     */
    override fun onCreate() { }

}
