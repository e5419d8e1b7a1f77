package com.tallatia.tallatia.app.presentation.features.teams.add.member

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.teams.add.BaseTeamViewModel
import com.tallatia.tallatia.mystuff.data.Member
import app.contacts3.ContactItem
import app.list.callbacks.ListCallback
import app.teams.TeamRepo
import workspace.model.Workspace
import androidx.lifecycle.viewModelScope
import app.util.ErrorInfo
import kotlinx.coroutines.launch
import util.AppUtils

class MemberAddViewModel(savedStateHandle: SavedStateHandle) :
    BaseTeamViewModel(savedStateHandle), ListCallback {
    lateinit var memberRepository: TeamRepo
    val title: String = "Add member to team"
    private val contactList = ArrayList<ContactItem>()
    val teamUpdateEvent = SingleLiveEvent<Workspace>()

    var team: Workspace? = savedStateHandle.get<Workspace>("parcel_team");

    @JvmName("onContactsLoaded") // beside the ListCallback override below, which takes any list
    fun onItemsLoaded(contacts: ArrayList<ContactItem>) {

        // Every contact that is an owner or already a team member is removed. Every entry must be
        // a Member, or the cast throws.
        var iterator = contacts.iterator()
        while (iterator.hasNext()) {
            var contact = iterator.next() as Member;

            if (!contact.isOwner && (team == null || team?.members?.contains(contact) != true)) {
                continue
            }

            iterator.remove()
        }

        // The remaining contacts replace the previous selection.
        selectedContacts.clear()
        selectedContactSet.clear()
        selectedContacts.addAll(contacts)
        selectedContactSet.addAll(selectedContacts)

        toastEvent.postValue(null)
    }

    /** The user search hands its results over here; they are contacts. */
    override fun onItemsLoaded(items: ArrayList<*>) {
        onItemsLoaded(ArrayList(items.filterIsInstance<ContactItem>()))
    }

    /** The team repository under the name the member picker uses. */
    var teamRepo: TeamRepo
        get() = memberRepository
        set(value) {
            memberRepository = value
        }

    /**
     * Adds the picked members to the team and sends the updated team back; only members are
     * sent, and nothing is sent without a team or with no member picked.
     */
    fun onSave(contacts: List<ContactItem>) {
        val token = team?.token ?: return
        val picked = ArrayList(contacts.filterIsInstance<Member>())
        if (picked.isEmpty()) return
        viewModelScope.launch {
            try {
                flagStates.value = true
                val updated = memberRepository.addMembers(
                    picked, token, AppUtils.generateRandomOpId(), "Add members to team"
                )
                flagStates.value = false
                team = updated
                teamUpdateEvent.value = updated
                val warning = updated.warningInfo
                if (warning == null) {
                    navigateBackEvent.value = null
                } else {
                    teamEvent.value = ErrorInfo(warning, -1)
                }
            } catch (e: Exception) {
                flagStates.value = false
                postError(e)
            }
        }
    }
}
