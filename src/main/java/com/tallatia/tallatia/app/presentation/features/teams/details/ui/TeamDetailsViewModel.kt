package com.tallatia.tallatia.app.presentation.features.teams.details.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.sync.callbacks2.CallOutInfo
import app.cards.FolderListListener
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import api.errors.ErrorResponse
import app.zentavo.ZentaVoRepo
import app.highlight.TeamDetailsSection
import app.highlight.TeamDetailsUi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.errors.ErrorMapper
import app.organization2.OrganizationRepository
import app.teamdetails.fetchMembers
import app.teamdetails.fetchOrganization
import app.teamdetails.filterChange
import app.teamdetails.removeMembers
import app.teams.TeamRepo
import util.AppUtils
import workspace.model.Workspace
import java.util.concurrent.TimeUnit

class TeamDetailsViewModel(val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel(),
    FolderListListener, TeamDetailsSection, TeamDetailsUi {
    private val allDataSetKey = "parcelAllDataSet"
    private val dataSetKey = "parcelDataSet"
    private val isDescendingKey = "parcelIsDescending"
    private val filteredTeamListSizeKey = "parcelFilteredTeamListSize"
    private val queryKey = "parcelQuery"
    private val actionModeKey = "parcelActionMode"
    private val selectedMembersKey = "parcelSelectedTeamMemebrs"

    private var isFreshLoad = true

    val doneEvent = SingleLiveEvent<Void?>()
    val resetEvent = SingleLiveEvent<Void?>()
    val teamEvent = SingleLiveEvent<Workspace>()
    val teamUpdateEvent = SingleLiveEvent<Workspace>()
    val navigateBackEvent = SingleLiveEvent<Void?>()
    val loadErrorEvent = SingleLiveEvent<ErrorResponse?>()
    val teamSelectEvent = SingleLiveEvent<Workspace>()
    val errorEvent = SingleLiveEvent<ErrorResponse?>()
    val messageEvent = SingleLiveEvent<ErrorResponse?>()

    var selectedMembers: HashSet<Member?> = HashSet<Member?>()
    @Volatile
    var members: MutableList<Member?> = ArrayList<Member?>()
    var filteredMembers: MutableList<Member?> = ArrayList<Member?>()
    private var isDescending = false
    private var query = ""
    private var filteredTeamListSize = 0
    private var actionMode = false
    val folder: Folder2? = savedStateHandle.get<Folder2>("key_parcel_folder")

    lateinit var teamRepo: TeamRepo
    lateinit var userRepo: ZentaVoRepo
    lateinit var organizationRepo: OrganizationRepository
    var team: Workspace? = savedStateHandle.get<Workspace>("parcel_team")
    val currentUser: CallOutInfo? = savedStateHandle.get<CallOutInfo>("parcelCurrentUser")
    private val REFRESH_INTERVAL_SECONDS: Long = 60
    private val GET_TEAM_INFO_TAG = "Get team info"
    private val GET_ORGANIZATION_TAG = "Get organization in team details"

    var isInitialized = false

    /** Set by a folder search: true when the organization folder has two or more members. */
    var hasMultipleMembers = false

    /** Names the team details tasks use for the state above. */
    val loading: SingleLiveEvent<Boolean> get() = flagStates
    /** Posted (null) once the members were loaded, filtered or searched: the list redraws (refreshRequested). */
    val errorMessage: SingleLiveEvent<Void?> get() = doneEvent
    val groupFolderRepo: ZentaVoRepo get() = userRepo
    val selectionMode: Boolean get() = actionMode
    val sortAscending: Boolean get() = !isDescending
    var searchQuery: String
        get() = query
        set(value) {
            query = value
        }
    var filteredCount: Int
        get() = filteredTeamListSize
        set(value) {
            filteredTeamListSize = value
        }

    /** The signed-in user's token, sent with the folder search; empty when no user was passed. */
    val userToken: String get() = (currentUser as? Member)?.userToken ?: ""

    /** Fires when the member selection changes, so the rows rebind their check boxes. */
    val selectionChanged = SingleLiveEvent<Void?>()

    /** Sent by the header's confirm button, to act on the selected members. */
    val confirmSelectionEvent = SingleLiveEvent<Void?>()

    /** Sent by the header's close button once selection mode is left and the selection cleared. */
    val closeSelectionEvent = SingleLiveEvent<Void?>()

    fun setSelectionMode(selectionMode: Boolean) {
        actionMode = selectionMode
    }

    fun handleError(e: Exception) {
        errorEvent.postValue(ErrorMapper.fromException(e))
    }

    /**
     * Restores state written by onPaused. Each field is read only when its key exists, so a first
     * launch keeps the defaults above. A present key must hold a non-null value, because each read
     * uses !!.
     */
    init {
        for (key in savedStateHandle.keys()) {
            if (key == allDataSetKey) {
                members = savedStateHandle.get<MutableList<Member?>?>(key)!!
            } else if (key == dataSetKey) {
                filteredMembers = savedStateHandle.get<MutableList<Member?>?>(key)!!
            } else if (key == isDescendingKey) {
                isDescending = savedStateHandle.get<Boolean?>(key)!!
            } else if (key == filteredTeamListSizeKey) {
                filteredTeamListSize = savedStateHandle.get<Int?>(key)!!
            } else if (key == queryKey) {
                query = savedStateHandle.get<String?>(key)!!
            } else if (key == actionModeKey) {
                actionMode = savedStateHandle.get<Boolean?>(key)!!
            } else if (key == selectedMembersKey) {
                selectedMembers = savedStateHandle.get<HashSet<Member?>>(key)!!
            }
        }
    }

    /**
     * Writes exactly the keys the init block reads. A new field needs a matching key in both
     * places, or it will not survive recreation.
     */
    override fun onPaused() {
        savedStateHandle[allDataSetKey] = members
        savedStateHandle[dataSetKey] = filteredMembers
        savedStateHandle[isDescendingKey] = isDescending
        savedStateHandle[filteredTeamListSizeKey] = filteredTeamListSize
        savedStateHandle[queryKey] = query
        savedStateHandle[actionModeKey] = actionMode
        savedStateHandle[selectedMembersKey] = selectedMembers
    }

    /**
     * Does nothing when team is null. The loading flag is posted before the request and cleared on
     * both success and failure.
     */
    private fun fetchMembersForTeam() {
        team?.let {
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    flagStates.postValue(true)
                    val token: String = it.token
                    val tag: String = AppUtils.generateRandomOpId()
                    // Replaces team with the fetched copy. members is rebuilt only when that
                    // result is non-null, so a null response keeps the old list.
                    team = teamRepo.getTeam(token, tag, GET_TEAM_INFO_TAG)
                    team?.let { t ->
                        members = ArrayList<Member?>(t.members)
                        buildMemberList() // Build the member list
                        // The organization is fetched only when the folder's current member is
                        // max-role limited.
                        folder?.let { f ->
                            f.ui?.currentMember?.let { member ->
                                if (member.isMaxRoleLimited()) {
                                    fetchOrganization(this@TeamDetailsViewModel)
                                }
                            }
                        }
                    }
                    flagStates.postValue(false)
                } catch (e: Exception) {
                    flagStates.postValue(false)
                    errorEvent.postValue(ErrorMapper.fromException(e))
                }
            }
        }
    }

    /**
     * Builds the member list on the main thread; filterChange sorts it on the computation dispatcher.
     */
    private fun buildMemberList() {
        val list: ArrayList<Member> = ArrayList<Member>()
        viewModelScope.launch(
            block = { filterChange(list) }
        )
    }


    override fun onSelectionCleared() {
        selectedMembers.clear()
        doneEvent.value = null
    }

    override fun onRefresh() {
        // Adds every currently filtered member to the selection. Members already selected are not
        // duplicated, because selectedMembers is a set.
        for (entity in filteredMembers) {
            selectedMembers.add(entity)
        }
        doneEvent.value = null
    }

    override fun isSelectionMode(): Boolean {
        return actionMode
    }

    override fun onCreate() {
        super.onCreate()
        // Members restored from saved state skip the network fetch; only an empty list triggers
        // it.
        if (members.isEmpty()) {
            fetchMembersForTeam()
        }
    }

    override fun onStart() {
        super.onStart()
        // Periodically refresh the team members
        addPauseDisposable(
            Observable.interval(
                REFRESH_INTERVAL_SECONDS,
                REFRESH_INTERVAL_SECONDS,
                TimeUnit.SECONDS,
                Schedulers.computation()
            )
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribe(
                    {
                        fetchMembersForTeam()
                    }
                )
        )
    }

    // The team details state and events under the names the dialog, its rows and the member
    // removal use.

    var zentaVoRepo: ZentaVoRepo
        get() = userRepo
        set(value) {
            userRepo = value
        }

    val currentFolder: Folder2? get() = folder

    /** The signed-in user's membership; owners and admins may swipe members away. */
    val callOutInfo: CallOutInfo? get() = currentUser

    /** Whether the member rows can be picked (set while the keyboard is shown). */
    var selectable = false

    /** True once every shown member was picked for removal. */
    var isAllSelected = false

    /** Rebuilds the header and redraws the rows. */
    val refreshRequested: SingleLiveEvent<Void?> get() = doneEvent

    /** Closes the dialog. */
    val loadingFinished: SingleLiveEvent<Void?> get() = navigateBackEvent

    /** Opens the member picker for the team it carries. */
    val addMemberRequested: SingleLiveEvent<Workspace> get() = teamEvent

    /** Opens the team editor for the team it carries. */
    val editTeamRequested: SingleLiveEvent<Workspace> get() = teamSelectEvent

    /** A warning the server sent with an answer. */
    val warningErrors: SingleLiveEvent<ErrorResponse?> get() = messageEvent

    /** The team as the server answered after members were added or removed. */
    val teamChanged: SingleLiveEvent<Workspace> get() = teamUpdateEvent
    val teamData: SingleLiveEvent<Workspace> get() = teamUpdateEvent
    val errorResponse: SingleLiveEvent<ErrorResponse?> get() = messageEvent

    /** The team could not be loaded for this user. */
    val accessErrors: SingleLiveEvent<ErrorResponse?> get() = loadErrorEvent

    /** Asks to confirm the removal of the selected members. */
    val removeMembersRequested: SingleLiveEvent<Void?> get() = confirmSelectionEvent

    /** Loads the team and its members again. */
    fun reload() = fetchMembersForTeam()

    /** Applies searchQuery to the members. */
    fun search() = buildMemberList()

    /** Rebuilds the shown members after the team changed. */
    fun refreshMembers() = buildMemberList()

    /** Asks for the member picker of the loaded team (the invite button). */
    fun onAddMemberClicked() {
        team?.let { addMemberRequested.value = it }
    }

    /**
     * Picks or drops a member for removal; a hidden check box (a row that can't be picked) is
     * ignored.
     */
    fun select(checked: Boolean, member: Member, visible: Boolean) {
        if (!visible) return
        if (checked) selectedMembers.add(member) else selectedMembers.remove(member)
        isAllSelected = filteredMembers.isNotEmpty() && selectedMembers.containsAll(filteredMembers)
    }

    /** Removes the selected members from the team. */
    suspend fun removeSelectedMembers() = removeMembers()

    companion object {
        /**
         * Takes the view model explicitly because it lives in the companion object.
         */
        private fun fetchOrganization(model: TeamDetailsViewModel) {
            model.folder?.let {
                val groupRootToken = it.organizationRootToken
                // With a blank root token, this falls back to organizationToken and fetches the
                // organization. If that is also null, nothing is fetched. Otherwise members are
                // fetched directly by root token.
                if (AppUtils.isBlank(groupRootToken)) {
                    val token = it.organizationToken
                    if (token != null) {
                        val token1: String = token
                        model.viewModelScope.launch(
                            model.backgroundDispatcher,
                            block = { model.fetchOrganization(token1) }
                        )
                    }
                } else {
                    model.viewModelScope.launch(
                        model.backgroundDispatcher,
                        block = { model.fetchMembers(groupRootToken!!) }
                    )
                }
            }
        }
    }
}
