package com.tallatia.tallatia.app.presentation.features.teams.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.sync.callbacks2.CallOutInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import app.organization.Organization
import io.reactivex.schedulers.Schedulers
import api.errors.ErrorResponse
import app.zentavo.ZentaVoRepo
import io.reactivex.Observable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger2
import app.sync.callbacks.SyncCallback
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.functions.Functions
import app.teams2.fetchTeams
import app.teams2.TeamListHost
import app.teams2.applySortOrder
import app.teams.TeamRepo
import workspace.model.Workspace
import java.util.concurrent.TimeUnit

/**
 * Holds the shared list state. Subclasses decide which teams fill allTeams through
 * onOrganizationLoaded.
 */
open class BaseTeamListViewModel(
    @JvmField val savedStateHandle: SavedStateHandle
) : BaseMVVMViewModel(), SyncCallback, TeamListHost {

    @JvmField val refreshIntervalSeconds: Long = 60
    @JvmField val allTeamsKey = "parcelAllDataSet"
    @JvmField val teamsKey = "parcelDataSet"
    @JvmField val isDescendingKey = "parcelIsDescending"
    @JvmField val filteredSizeKey = "parcelFilteredTeamListSize"
    @JvmField val queryKey = "parcelQuery"

    lateinit var teamRepository: TeamRepo
    lateinit var zentaVoRepo: ZentaVoRepo
    @JvmField val parcelFolderEvent = SingleLiveEvent<Folder2>()
    @JvmField val refreshEvent = SingleLiveEvent<Void>()
    @JvmField val teamSelectedEvent = SingleLiveEvent<Workspace>()
    @JvmField val errorEvent = SingleLiveEvent<ErrorResponse>()
    @JvmField val closeEvent = SingleLiveEvent<Void>()
    @JvmField val clearEvent = SingleLiveEvent<Void>()
    @JvmField var isFilterApplied = false
    @JvmField var allTeams: MutableList<Workspace> = ArrayList()
    /**
     * This is the subset of allTeams that matches filterQuery. After applyFilters, filteredCount
     * equals its size.
     */
    @JvmField var filteredTeams: MutableList<Workspace> = ArrayList()
    @JvmField var selectedTeam: Workspace? = null
    @JvmField var isDescending = false
    @JvmField var filteredCount = 0
    @JvmField var organizationTeamCount = 0
    @JvmField var filterQuery = ""
    private val filterLock = Mutex()
    @JvmField val parcelFolder: Folder2? = savedStateHandle.get("key_parcel_folder")

    @JvmField
    var currentUser: CallOutInfo? = parcelFolder?.let { it.ui?.findCurrentMember() }

    open fun reloadTeams() = loadTeams()

    init {
        // Only keys that are present are restored, so a first launch keeps the empty defaults.
        // onPaused writes every value non-null, which is why !! holds here.
        for (key in savedStateHandle.keys()) {
            when (key) {
                allTeamsKey -> allTeams = savedStateHandle.get<MutableList<Workspace>>(key)!!
                teamsKey -> filteredTeams = savedStateHandle.get<MutableList<Workspace>>(key)!!
                isDescendingKey -> isDescending = savedStateHandle.get<Boolean>(key)!!
                filteredSizeKey -> filteredCount = savedStateHandle.get<Int>(key)!!
                queryKey -> filterQuery = savedStateHandle.get<String>(key)!!
            }
        }
    }

    override fun onPaused() {
        savedStateHandle[allTeamsKey] = allTeams
        savedStateHandle[teamsKey] = filteredTeams
        savedStateHandle[isDescendingKey] = isDescending
        savedStateHandle[filteredSizeKey] = filteredCount
        savedStateHandle[queryKey] = filterQuery
    }

    fun loadTeams() {
        if (parcelFolder != null) {
            viewModelScope.launch(backgroundDispatcher) {
                fetchTeams(parcelFolder!!)
            }
        }
    }

    // Rebuilds filteredTeams from allTeams using the current filterQuery.
    fun applyFilters() {
        // Matches are collected apart from filteredTeams, so filteredTeams is not emptied while
        // allTeams is still being scanned.
        val filtered = ArrayList<Workspace>()
        val snapshot = ArrayList(allTeams)
        viewModelScope.launch(computationDispatcher) {
            filterLock.withLock {
                flagStates.postValue(true)
                try {
                    filteredCount = 0

                    for (team in snapshot) {
                        // An empty query keeps every team. For example, 5 teams and query "" give
                        // filteredCount 5.
                        if (filterQuery.isEmpty() || team.matches(filterQuery)) {
                            ++filteredCount
                            filtered.add(team)
                        }
                    }

                    // The list is cleared and refilled in place rather than replaced, so anything
                    // holding this same list reference sees the new contents.
                    filteredTeams.clear()
                    filteredTeams.addAll(filtered)

                    withContext(computationDispatcher) {
                        applySortOrder()
                    }

                    flagStates.postValue(false)
                } catch (e: Exception) {
                    flagStates.postValue(false)
                    Logger2.logException(e)
                }
            }
        }
    }

    final override fun onCreate() {
        super.onCreate()
        // A non-empty allTeams restored by init is shown without fetching again.
        if (allTeams.isEmpty()) {
            loadTeams()
        }
    }

    // Reloads the teams periodically while the screen is started.
    final override fun onStart() {
        super.onStart()
        val ticks = Observable.interval(refreshIntervalSeconds, refreshIntervalSeconds, TimeUnit.SECONDS, Schedulers.computation())
            .subscribeOn(mainScheduler)
            .observeOn(computationScheduler)
        val observer = LambdaObserver<Long>({ loadTeams() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        ticks.subscribe(observer)
        addDisposable(observer)
    }

    open fun onOrganizationLoaded(organization: Organization) {}

    /** The team count the list screens read and decrement; the same value as organizationTeamCount. */
    var teamCount: Int
        get() = organizationTeamCount
        set(value) {
            organizationTeamCount = value
        }

    /**
     * Shows the teams a folder search returned: they replace allTeams and the filter is applied
     * again. A result without managed teams keeps the current list.
     */
    open fun handleTeams(workspace: com.tallatia.tallatia.mystuff.data.Workspace) {
        val teams = workspace.managedTeams ?: return
        allTeams.clear()
        allTeams.addAll(teams)
        applyFilters()
    }

    /** Re-sorts the shown teams in the current order, without fetching them again. */
    fun refreshSortOrder() {
        viewModelScope.launch(computationDispatcher) {
            filterLock.withLock { applySortOrder() }
        }
    }

    override fun getSearchText(): String? = ""

    /**
     * This reads isFilterApplied, not filterQuery.
     */
    final override fun isSearching() = isFilterApplied

    /**
     * True only when a non-empty query matched no team.
     */
    final override fun canManageTeams() = filterQuery.isNotEmpty() && filteredTeams.isEmpty()

    override fun getSelectedContact(): CallOutInfo? = null

    final override fun onSyncStarted(team: Workspace) {
        if (parcelFolder != null) {
            teamSelectedEvent.postValue(team)
        }
    }

    override fun onSyncFinished(team: Workspace) {}

    // The list state under the names the team list screens and rows use.

    /** The teams shown, filtered and sorted. */
    val teams: List<Workspace> get() = filteredTeams
    val visibleTeams: MutableList<Workspace> get() = filteredTeams
    val displayedTeams: MutableList<Workspace> get() = filteredTeams

    /** The signed-in user's membership; owners and admins may swipe rows away. */
    val callOutInfo: CallOutInfo? get() = currentUser

    var teamRepo: TeamRepo
        get() = teamRepository
        set(value) {
            teamRepository = value
        }

    val loading: SingleLiveEvent<Boolean> get() = flagStates
    val isLoading: SingleLiveEvent<Boolean> get() = flagStates

    /** The folder the teams are listed for. */
    val currentFolder: Folder2? get() = parcelFolder

    /** The signed-in user's membership, handed on to the team details. */
    val permissions: CallOutInfo? get() = currentUser

    /** Whether the soft keyboard is up over the list (set by the screen). */
    var isKeyboardVisible = false

    var searchQuery: String
        get() = filterQuery
        set(value) {
            filterQuery = value
        }

    /** Fires once the shown teams were rebuilt or re-sorted, to redraw the list. */
    val teamsUpdated: SingleLiveEvent<Void> get() = refreshEvent
    val listUpdatedEvent: SingleLiveEvent<Void> get() = refreshEvent

    /** Fires with the folder when a team is to be created or added (the list's action button). */
    val editTeamEvent: SingleLiveEvent<Folder2> get() = parcelFolderEvent
    val showAddTeamEvent: SingleLiveEvent<Folder2> get() = parcelFolderEvent

    /** Fires with the tapped team, to open its details. */
    val teamDetailsEvent: SingleLiveEvent<Workspace> get() = teamSelectedEvent

    /** Fires when a swiped team is to be removed, once the screen confirmed it (see selectedTeam). */
    val showRemoveWarningEvent: SingleLiveEvent<Void> get() = closeEvent
    val confirmRemoveEvent: SingleLiveEvent<Void> get() = closeEvent

    /** Fires when the list's teams changed, so the screen that opened the list can refresh. */
    val dismissEvent: SingleLiveEvent<Void> get() = clearEvent

    /** The team the swipe picked for removal; null once the removal was cancelled. */
    var teamToDelete: Workspace?
        get() = selectedTeam
        set(value) {
            selectedTeam = value
        }

    var visibleCount: Int
        get() = filteredCount
        set(value) {
            filteredCount = value
        }

    fun applyFilter() = applyFilters()

    fun applySearchFilter() = applyFilters()

    /** Re-sorts the shown teams as they stand, keeping the filter. */
    fun applyFilterKeepState() = refreshSortOrder()

    fun refreshTeamList() = refreshSortOrder()

    fun reloadMembers() = reloadTeams()

    fun showError(e: Exception) = postError(e)

    fun handleError(e: Exception) = postError(e)
}
