package com.tallatia.tallatia.app.presentation.features.teams.add.member

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.teams.add.BaseTeamViewModel
import com.tallatia.tallatia.mystuff.data.Member
import app.contacts3.ContactItem
import app.list.callbacks.ListCallback
import app.teams.TeamRepo
import workspace.model.Workspace

class MemberAddViewModel(savedStateHandle: SavedStateHandle) :
    BaseTeamViewModel(savedStateHandle), ListCallback {
    lateinit var memberRepository: TeamRepo
    val title: String = "Add member to team"
    private val contactList = ArrayList<ContactItem>()
    val teamUpdateEvent = SingleLiveEvent<Workspace>()

    var team: Workspace? = savedStateHandle.get<Workspace>("parcel_team");

    override fun onItemsLoaded(contacts: ArrayList<ContactItem>) {

        // At most one contact is removed: the first one that is an owner or already a team member.
        // The loop stops right after that removal. Every entry must be a Member, or the cast
        // throws.
        var iterator = contacts.iterator()
        while (iterator.hasNext()) {
            var contact = iterator.next() as Member;

            if (!contact.isOwner && (team == null || team?.members?.contains(contact) != true)) {
                continue
            }

            iterator.remove()
            break
        }

        // The remaining contacts replace the previous selection.
        selectedContacts.clear()
        selectedContacts.addAll(contacts)
        selectedContactSet.addAll(selectedContacts)

        toastEvent.postValue(null)
    }
}
