/*
 * Narrows the user search to choosing a checklist assignee and exposes the results as Compose
 * state. init caps searches at 50 and reads any already chosen member and a folder token from the
 * SavedStateHandle. onCreate starts a debounced collector on queryFlow while no results are
 * loaded, and looks up the current user in the background to keep as selectedAssignee. Each query
 * is searched 500 ms after it stops changing. showSearchResults rebuilds searchResults so the
 * current user comes first, and onSearchError appends the current user. Neither adds the current
 * user when it equals the already chosen member.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewModel
import logging.Logger2
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class AssigneeSearchViewModel(savedStateHandle: SavedStateHandle?) : UserSearchViewModel(savedStateHandle) {

    @JvmField
    val resetEvent = SingleLiveEvent<Void?>()

    @JvmField
    val assigneeSelectedEvent = SingleLiveEvent<GroupFolderMember?>()

    val queryFlow = MutableStateFlow<String>("")

    /**
     * Member passed in under key_member; the current user is left out of the results whenever it
     * equals this value.
     */
    val selectedAssigneeState = mutableStateOf<GroupFolderMember?>(null)

    val searchResults = mutableStateListOf<GroupFolderMember?>()


    /**
     * The current user wrapped as a member by onCreate's background lookup; null until that lookup
     * finishes, or when there is no current user.
     */
    var selectedAssignee: GroupFolderMember? = null

    /**
     * Example: results [A, Me, B], with Me as selectedAssignee and no chosen member, become [Me,
     * A, B]; if Me is also the chosen member, the list becomes [A, B].
     */
    override fun showSearchResults(query: String, members: List<GroupFolderMember>) {
        val searchedMembers = members.toMutableList()
        searchResults.clear()
        val assignee = selectedAssignee
        if (assignee != null) {
            // Removes the first matching entry so the current user can be reinserted at the front
            // without appearing twice.
            searchedMembers.remove(assignee)
            if (!searchedMembers.contains(assignee) && selectedAssigneeState.value != assignee) {
                searchedMembers.add(0, assignee)
            }
        }
        searchResults.addAll(searchedMembers)
    }

    /**
     * After a failed search, the current user stays offered by being appended to the results still
     * shown, unless it is already there or is the chosen member.
     */
    override fun onSearchError() {
        if (selectedAssignee != null) {
            if (!searchResults.contains(selectedAssignee) && selectedAssigneeState.value != selectedAssignee) {
                searchResults += selectedAssignee
            }
        }
    }

    var searchJob: Job? = null

    fun startSearchObserving() {
        // Cancelling the earlier collector first leaves only one collector on queryFlow, so each
        // settled query is searched once.
        searchJob?.cancel()

        searchJob = viewModelScope.launch(backgroundDispatcher) {
            try {
                queryFlow
                        .debounce(500L)
                        .collect { query: String ->
                            var validatedQuery = query
                            // A query without @ gets one prepended, so "ann" is searched as "@ann"
                            // while "a@b" is left as is.
                            if (!validatedQuery.contains("@")) validatedQuery = "@$validatedQuery"
                            onActionSelected(validatedQuery, true, false)
                        }
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    override fun onPaused() {
        // No operation
    }

    init {
        searchLimit = 50
        savedStateHandle?.keys()?.forEach { key ->
            when (key) {
                "key_member" -> selectedAssigneeState.value = savedStateHandle.get<GroupFolderMember>(key)

                "key_parcel_folder" -> {
                    // The !! throws if key_parcel_folder is present but holds null.
                    val parcelFolderToken = savedStateHandle.get<String>(key)!!
                    currentUser = Folder2.create("", parcelFolderToken)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The collector is started only while searchResults is empty.
        if (searchResults.isEmpty()) startSearchObserving()
        viewModelScope.launch(backgroundDispatcher) {
            try {
                val existingUser = userSearchRepo.getCurrentUser()
                if (existingUser != null) {
                    val assignee = GroupFolderMember(existingUser)
                    // The member's token is copied from the user's userToken after construction.
                    assignee.token = (existingUser.userToken)
                    selectedAssignee = assignee
                }
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }
}
