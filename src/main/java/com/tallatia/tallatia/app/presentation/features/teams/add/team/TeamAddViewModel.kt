package com.tallatia.tallatia.app.presentation.features.teams.add.team

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.teams.add.BaseTeamViewModel
import com.tallatia.tallatia.mystuff.data.Member
import kotlinx.coroutines.launch
import teamadd.FetchOrganizationTeamsCoroutine
import teamadd.saveTeamsInternal
import app.contacts3.ContactItem
import workspace.model.Workspace

/**
 * Teams are fetched only when no contacts are selected yet and a folder is present; otherwise
 * nothing is requested.
 */
class TeamAddViewModel(savedStateHandle: SavedStateHandle) : BaseTeamViewModel(savedStateHandle) {
    val title = "Add member to team"
    val members = SingleLiveEvent<List<Workspace>>()
    val member: Member? = savedStateHandle.get<Member>("key_member")
    override fun onPaused() {
    }

    override fun onCreate() {
        super.onCreate()
        // With no folder, nothing is fetched even when the selection is empty.
        if (selectedContacts.isEmpty()) {
            folder?.let { it ->
                viewModelScope.launch(
                    backgroundDispatcher,
                    block = FetchOrganizationTeamsCoroutine(
                        this@TeamAddViewModel,
                        it,
                        null
                    )
                )
            }
        }
    }

    /** The organization's teams the picker suggests; filled by the teams fetch. */
    val contactPickList = ArrayList<ContactItem>()

    /** The teams the member was added to, sent once the save went through. */
    val teams: SingleLiveEvent<List<Workspace>> get() = members

    /** The member whose teams are picked; teams the member already belongs to are not offered. */
    val currentMember: Member? get() = member

    /** The operation name the save sends with its request. */
    val parentToken: String get() = "Add member to teams"

    /**
     * Adds the member to the picked teams. Runs on the main dispatcher, so the save's results are
     * set on the main thread; nothing is sent without a folder or a member.
     */
    fun addTeams(teams: List<ContactItem>) {
        val folder = folder ?: return
        val member = member ?: return
        viewModelScope.launch {
            saveTeamsInternal(teams, folder, member.token)
        }
    }
}
