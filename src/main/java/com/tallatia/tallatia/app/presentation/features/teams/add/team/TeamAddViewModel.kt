package com.tallatia.tallatia.app.presentation.features.teams.add.team

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.teams.add.BaseTeamViewModel
import com.tallatia.tallatia.mystuff.data.Member
import kotlinx.coroutines.launch
import teamadd.FetchOrganizationTeamsCoroutine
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
}
