package com.tallatia.tallatia.app.presentation.features.members.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.errors.ErrorResponse
import app.callbacks3.UserDataSource
import app.cards.FolderListListener
import app.errors.ErrorMapper
import app.groupfolder.model.MemberActionListener
import app.groupfolder.model.MembershipState
import app.members.MembersCallback
import app.members.MembersState
import app.organization2.OrganizationRepository
import app.permissions.PermissionLetters
import app.profile.ProfileService
import app.soldabex.AccessLevel
import app.soldabex.InvitePermission
import app.soldabex.InviteStatus
import app.sync.callbacks2.CallOutInfo
import app.util.ErrorInfo
import app.util.RolePermissions
import app.zentavo.ZentaVoRepo
import app.zentavo.members.BackgroundTaskCallable
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.FolderPermissions
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.Workspace
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import logging.Logger2
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import util.AppUtils
import workspace.model.Workspace as Team
import members.MemberOptionListener
import app.models.User
import app.zentavo.members.fetchUser

/**
 * Shared state of the members screens (group folder members, organization folder members): the
 * loaded workspace (members, invitations, teams), the filters and sort, the search query, the
 * selection in edit mode, and the role changes and removals sent through the repositories.
 * The screens observe the events below; subclasses add their own flows on top.
 */
open class MembersViewModel(val savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel(), MembersState, MembersCallback, MemberActionListener,
    FolderListListener, MemberOptionListener {

    // Repositories and trackers, assigned by the hosting fragment in onCreate.
    lateinit var userRepo: UserDataSource
    lateinit var profileRepo: ProfileService
    lateinit var zentaVoRepo: ZentaVoRepo
    lateinit var organizationRepo: OrganizationRepository
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var appsFlyerTracker: AppsFlyerTracker

    /** The members repository; older screens call it foldersRepo. */
    val foldersRepo: ZentaVoRepo get() = zentaVoRepo
    val analytics: AnalyticsTracker get() = firebaseTracker

    fun zentaVoRepo(): ZentaVoRepo = zentaVoRepo
    fun analytics(): AnalyticsTracker = firebaseTracker

    /** Tracking calls written as track(event) log the event on the tracker. */
    fun AnalyticsTracker.track(event: String) = logEvent(event)
    fun FacebookTracker.track(event: String) = logEvent(event)
    fun AppsFlyerTracker.track(event: String) = logEvent(event)

    // Strings resolved by the fragment so the view model needs no Context.
    var groupFolderMessage: String = ""
    var containingFolderLabel: String = ""
    var containingFolderText: String
        get() = containingFolderLabel
        set(value) { containingFolderLabel = value }

    // Folder being shown and the root of its group folder.
    var folder: Folder2? = null
    var rootFolder: Folder2? = null
    var previousFolder: Folder2? = null
    val currentFolder: Folder2? get() = folder
    var selectedFolder: Folder2?
        get() = folder
        set(value) { folder = value }
    var workspace: Workspace? = null
    var organizationDetails: Any? = null
    var mode: Int = 0

    // Loaded rows.
    var members: MutableList<Member> = mutableListOf()
    var invitations: MutableList<Invitation> = mutableListOf()
    var allInvitations: MutableList<Invitation> = mutableListOf()
    var pendingWorkspaces: MutableList<FolderPermissions> = mutableListOf()
    var displayedWorkspaces: MutableList<FolderPermissions> = mutableListOf()
    var invitationLink: Invitation? = null
    var openInvitation: Invitation?
        get() = invitationLink
        set(value) { invitationLink = value }
    var pendingMember: Member? = null
    var ownerMember: Member? = null
    var memberCount: Int = -1
    var childCount: Int = -1
    var invitationsVisible: Boolean = true
    /** Pending invitations of the folder, the open link not counted. */
    val invitationCount: Int get() = allInvitations.count { !it.isLink() }

    // Selection (edit mode) and the entries waiting to be sent.
    var selectedMembers: MutableList<Member> = mutableListOf()
    @JvmField
    var selectedInvitations: MutableList<Invitation> = mutableListOf()
    var selectedMember: Member? = null
    var selectedInvitation: Invitation? = null
    var selectedMemberIndex: Int = -1
    var selectedInvitationIndex: Int = -1
    val pendingMembers: MutableList<Member> = mutableListOf()
    val pendingInvitations: MutableList<Invitation> = mutableListOf()
    val pendingRemovals: MutableList<Member> = mutableListOf()
    val pendingEntries: MutableList<FolderPermissions> = mutableListOf()
    var pendingIndex: Int = -1
    var editMode: Int = 0
    var isKeyboardVisible: Boolean = false
    var confirmDismissed: Boolean = false
    var confirmChecked: Boolean = false
        private set
    override var selectedTeam: CallOutInfo? = null

    // Filters, sort and search.
    var accessFilter: AccessLevel = AccessLevel.ALL
    var permissionFilter: InvitePermission? = InvitePermission.ALL
    var statusFilter: InviteStatus = InviteStatus.ALL
    var currentAccessLevel: AccessLevel
        get() = accessFilter
        set(value) { accessFilter = value }
    var currentInvitePermission: InvitePermission?
        get() = permissionFilter
        set(value) { permissionFilter = value }
    @get:JvmName("inviteStatusFilter") @set:JvmName("inviteStatusFilter")
    var inviteStatus: InviteStatus
        get() = statusFilter
        set(value) { statusFilter = value }
    @get:JvmName("accessLevelFilter")
    val accessLevel: AccessLevel get() = getAccessLevel()
    val editingFilter: AccessLevel get() = accessFilter
    val invitationsFilter: InviteStatus get() = statusFilter
    open val memberSort: InviteStatus get() = statusFilter
    open val memberFilter: AccessLevel get() = accessFilter
    // The access level and invite permission picked for new invitations.
    var accessLevelState: AccessLevel = AccessLevel.CAN_EDIT
    var invitePermissionState: InvitePermission = InvitePermission.CAN_INVITE
    var inviteRole: String? = null
    var sortBy: String = "full_name"
    var sortDirection: String = "asc"
    var query: String? = null
    var searchText: String?
        get() = query
        set(value) { query = value }
    var _sortDirection: String
        get() = sortDirection
        set(value) { sortDirection = value }
    var _query: String?
        get() = query
        set(value) { query = value }
    var _refreshIdentifier: String = AppUtils.generateRandomOpId()
    /** The member query sent to the member list; each new value reloads the list. */
    val membershipState = MutableStateFlow(MembershipState())
    var nameDisplayMode: String = "full_name"
    val isShowingUserNames: Boolean get() = nameDisplayMode == "username"

    // Flags.
    var refreshing: Boolean = false
    var restrictInvites: Boolean = false
    var restrictedFlag: Boolean = false
    var isLocked: Boolean? = false
    var nestedPresent: Boolean = false
    var shouldRefresh: Boolean = false
    var showMaxMembersWarning: Boolean = false
    var showMaxMembersApproachingWarning: Boolean = false
    var ngfToggleCancelEvent: Boolean = false
    var inviteByRequestCode: Int = 0

    // Events for the screen.
    val loading = SingleLiveEvent<Boolean>()
    val isLoading: SingleLiveEvent<Boolean> get() = loading
    val progressEvent: SingleLiveEvent<Boolean> get() = loading
    val errorEvent = SingleLiveEvent<ErrorResponse>()
    val noticeEvent = SingleLiveEvent<ErrorResponse>()
    val warningEvent = SingleLiveEvent<ErrorResponse>()
    val warningWithCodeEvent = SingleLiveEvent<ErrorInfo>()
    val workspaceWarnings: SingleLiveEvent<ErrorResponse> get() = warningEvent
    open val closeEvent = SingleLiveEvent<Void?>()
    val refreshEnabledEvent = SingleLiveEvent<Boolean>()
    val itemInsertedEvent = SingleLiveEvent<Int>()
    val itemChangedEvent = SingleLiveEvent<Int>()
    val scrollToTopEvent = SingleLiveEvent<Void?>()
    val resendSuccessEvent = SingleLiveEvent<Void?>()
    val removedEvent = SingleLiveEvent<Void?>()
    val updatedEvent = SingleLiveEvent<Void?>()
    val successEvent = SingleLiveEvent<Void?>()
    val emptyLabelRefreshEvent = SingleLiveEvent<Void?>()
    val bindingRefreshEvent = SingleLiveEvent<Void?>()
    val inviteLinkNoticeEvent = SingleLiveEvent<Void?>()
    val modifyMembershipNoticeEvent = SingleLiveEvent<Void?>()
    val shareLinkEvent = SingleLiveEvent<String>()
    val invitationLinkEvent = SingleLiveEvent<Void?>()
    val dismissPopupEvent = SingleLiveEvent<Void?>()
    val listUpdatedEvent = SingleLiveEvent<Void?>()
    val keyboardRequestEvent = SingleLiveEvent<Boolean>()
    val parentRefreshEvent = SingleLiveEvent<Void?>()
    val membersChangedEvent = SingleLiveEvent<Void?>()
    val removeInvitationLinkEvent = SingleLiveEvent<Void?>()
    val nestedFolderNoticeEvent = SingleLiveEvent<Folder2>()
    val nestedInviteConfirmedEvent = SingleLiveEvent<Folder2>()
    val inviteMembersEvent = SingleLiveEvent<Void?>()
    val invitationsUpdatedEvent = SingleLiveEvent<Void?>()
    /** The e-mail invite dialog (an organization's InviteFragment), asked for by the invite sheet's "Invite by e-mail". */
    val inviteEvent = SingleLiveEvent<Void?>()
    val clipboardText = SingleLiveEvent<String>()
    val memberSelected = SingleLiveEvent<Member>()
    val invitationSelected = SingleLiveEvent<Invitation>()
    val nestedFolderConfirmation = SingleLiveEvent<Void?>()
    val shellFolderEvent = SingleLiveEvent<Void?>()
    val leaveEvent = SingleLiveEvent<Void?>()
    val adminWarningEvent = SingleLiveEvent<Void?>()
    val resetLinkEvent = SingleLiveEvent<Void?>()
    /** The organization screen's invitation rows redraw on it (membersChangedEvent is the shell's: one observer takes it). */
    val membersChanged: SingleLiveEvent<Void?> get() = invitationsUpdatedEvent
    @JvmField
    val selectionCount = SingleLiveEvent<Int>()
    val sortOrder = SingleLiveEvent<Int>()
    val sortEvent: SingleLiveEvent<Int> get() = sortOrder
    val removeMembersEvent = SingleLiveEvent<Void?>()
    val refreshTrigger = SingleLiveEvent<Void?>()
    /** One's own row swiped away ("Leave", MemberViewHolder): the organization screen's leave prompt (leaveEvent). */
    val selfRemovalEvent: SingleLiveEvent<Void?> get() = leaveEvent
    val swipeResetEvent = SingleLiveEvent<Void?>()
    val pendingDialogEvent = SingleLiveEvent<Void?>()
    val pendingSelectionEvent = SingleLiveEvent<Void?>()
    val noMembersEvent = SingleLiveEvent<Void?>()
    val pendingEvent = SingleLiveEvent<Void?>()
    val pendingEvent2 = SingleLiveEvent<Void?>()
    val pendingEvent3 = SingleLiveEvent<Void?>()
    val actionRequestedEvent = SingleLiveEvent<Void?>()
    val openInvitationEvent = SingleLiveEvent<Void?>()
    val invitePermissionEvents2 = SingleLiveEvent<Void?>()
    val warningsCleared = SingleLiveEvent<Void?>()
    val entriesCleared = SingleLiveEvent<Void?>()
    val membersCleared = SingleLiveEvent<Void?>()
    val nestedCleared = SingleLiveEvent<Void?>()
    val foldersCleared = SingleLiveEvent<Void?>()
    val removeCompleted = SingleLiveEvent<Void?>()
    val rootChanged = SingleLiveEvent<Void?>()
    val pendingAction = SingleLiveEvent<Void?>()
    val callOutEvent = SingleLiveEvent<Any?>()
    val deleteOrganizationEvent = SingleLiveEvent<Folder2>()

    // Older screens read the loading state, error and loaded members as live data.
    val loadingState: SingleLiveEvent<Boolean> get() = loading
    val membersError: SingleLiveEvent<ErrorResponse> get() = errorEvent
    val membersData = MutableLiveData<List<Member>?>()
    /** The filter state last applied by a members screen; membersLoader().reload() fetches with it. */
    val viewState = MutableLiveData<MembersState?>()

    fun membersLoader(): MembersLoader = MembersLoader()

    inner class MembersLoader {
        /** Publishes a new member query, which reloads the paged members, and fetches the workspace. */
        fun reload() {
            scheduleFetch()
            reloadMembers()
        }
    }

    /** Opens the organization screens from the view model through events. */
    val navigator = Navigator()

    inner class Navigator {
        fun openDeleteOrganization(folder: Folder2) {
            deleteOrganizationEvent.value = folder
        }
    }

    /** The paged member list of the current membership query. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val memberDataSource: Flow<PagingData<Member>> by lazy {
        membershipState.flatMapLatest {
            Pager(PagingConfig(PAGE_SIZE)) { zentaVoRepo.pagedMembers() }.flow
        }.cachedIn(viewModelScope)
    }

    init {
        // The screen's arguments: the folder whose members are shown and its group root.
        savedStateHandle?.let { state ->
            folder = state.get<Folder2>("key_parcel_folder")
            rootFolder = state.get<Folder2>("key_group_folder_root") ?: state.get<Folder2>("parcelRootFolder")
        }
    }

    override fun onPaused() {}

    // The signed-in user (app/zentavo/members' fetchUser), whose plan the admin role's choice reads.
    override fun onCreate() {
        super.onCreate()
        viewModelScope.launch { fetchUser() }
    }

    // MembersState: the filters as read by MemberUtils.filterMembers.
    override val filter: String? get() = query
    override val token: String? get() = sortDirection
    override val currentUser: Member? get() = currentMember()
    override val sortOption: InviteStatus? get() = statusFilter
    override val filterState: InvitePermission? get() = permissionFilter
    override val selectedProfile: AccessLevel? get() = accessFilter
    override val isActive: Boolean get() = isShowingUserNames
    override val isCapped: Boolean get() = memberCount >= MAX_MEMBERS
    override val tags: Array<String?>? get() = arrayOf(sortBy)

    val isEditMode: Boolean get() = editMode != 0
    override fun isSelectionMode(): Boolean = isEditMode

    open val totalCount: Int
        get() = members.size + invitations.size + displayedWorkspaces.size

    open val pendingCount: Int
        get() = pendingMembers.size + pendingInvitations.size + pendingRemovals.size

    /** The member row of the signed-in user in the loaded workspace. */
    fun currentMember(): Member? = workspace?.currentUserMembership

    fun currentUser(): Member? = currentMember()

    // Rows of the list: header, invitation link, the members, then the invitations.
    open val items: List<Any>
        get() {
            val rows = ArrayList<Any>()
            rows.add(HEADER_ROW)
            invitationLink?.let { rows.add(it) }
            rows.addAll(members)
            if (invitationsVisible) rows.addAll(invitations.filter { !it.isLink() })
            return rows
        }

    // The names the members list's adapter and rows read these by.
    fun getViewType(position: Int): Int = getItemType(position)
    fun getListItem(position: Int): Any = getItem(position)
    fun getLocalMember(): Member? = currentMember()
    /** The list is only shown, not changed (the folder view opens it read-only for a viewer). */
    @JvmField var readOnly: Boolean = false
    val isReadOnly: Boolean get() = readOnly
    /** The signed-in user may change the folder's membership. */
    fun isAdminSession(): Boolean = canModifyMembership()
    /** Reloads the list (a swiped row goes back to its place). */
    fun refreshMembers() = refreshMembers(false)

    fun getItem(position: Int): Any = items[position]

    /** 0 member, 1 invitation, 2 invitation link, 3 header. */
    fun getItemType(position: Int): Int {
        val item = items[position]
        return when {
            item === HEADER_ROW -> 3
            item is Invitation && item.isLink() -> 2
            item is Invitation -> 1
            else -> 0
        }
    }

    // Permissions of the current user.
    open fun getAccessLevel(): AccessLevel = accessFilter
    open fun getInvitePermission(): InvitePermission? = permissionFilter
    open fun getInviteStatus(): InviteStatus = statusFilter

    open fun canInvite(): Boolean = folder?.hasInvitePermission() == true

    fun hasInvitePermission(): Boolean =
        folder?.hasInvitePermission() == true || RolePermissions.canInviteOthers(currentMember()?.role)

    open fun canInviteInvitations(): Boolean = canModifyMembership()

    fun canModifyMembership(): Boolean {
        val role = currentMember()?.role
        return RolePermissions.canManage(role) || PermissionLetters.canManage(folder?.permission)
    }

    fun canEditMembers(): Boolean = canModifyMembership()

    open fun canManageMembers(): Boolean = canModifyMembership()

    fun canAddMore(): Boolean {
        val ws = workspace ?: return true
        return ws.slotLimit <= 0 || ws.slotsUsed < ws.slotLimit
    }

    fun maxSoftLimit(): Int = workspace?.slotLimit ?: 0

    /** True when removing the selection would leave the folder a plain folder. */
    fun removalWarning(): Boolean = isNestedGroupFolder() && selectedMembers.size >= members.size - 1

    fun isNestedGroupFolder(): Boolean = folder?.hasNestedGroupRoots() == true

    open fun hasOrganizationLock(): Boolean = false

    fun hasAdminRescindWarning(): Boolean = selectedInvitations.any { RolePermissions.isAdmin(it.role) }

    /** Number of different roles among the selected invitations; more than one is a mixed resend. */
    val mixedResendCount: Int
        get() = selectedInvitations.map { it.role }.distinct().size

    open fun hasPendingSelection(): Boolean = selectedMembers.isNotEmpty() || selectedInvitations.isNotEmpty()

    open fun hasFilters(): Boolean =
        accessFilter != AccessLevel.ALL || permissionFilter != InvitePermission.ALL || statusFilter != InviteStatus.ALL

    fun hasSearchData(): Boolean = workspace?.searchData != null

    fun hasRemainingMembers(): Boolean = members.size > 1 || invitations.isNotEmpty()

    // Selection.
    open fun isSelectable(any: FolderPermissions): Boolean =
        if (any is Member) selectedMembers.contains(any) else selectedInvitations.contains(any)

    open fun getFilteredTeamCount(): Int = 0

    open fun getSelectedCount(): Int = selectedMembers.size + selectedInvitations.size

    open fun isAllSelected(): Boolean = getSelectedCount() == members.size + invitations.size

    open fun onSelect(item: FolderPermissions?) = select(item)

    // Members and invitations are kept here: a checked row reaches this directly, since GroupFolderMembersViewModel's
    // onSelect keeps only teams.
    private fun select(item: FolderPermissions?) {
        when (item) {
            is Member -> if (!selectedMembers.contains(item)) selectedMembers.add(item)
            is Invitation -> if (!selectedInvitations.contains(item)) selectedInvitations.add(item)
        }
        selectionCount.value = getSelectedCount()
    }

    open fun onCheckedChanged(data: FolderPermissions, checked: Boolean, notify: Boolean) {
        if (checked) select(data) else {
            selectedMembers.remove(data)
            selectedInvitations.remove(data)
            selectionCount.value = getSelectedCount()
        }
        if (notify) bindingRefreshEvent.value = null
    }

    fun toggleSelection(data: FolderPermissions, checked: Boolean, visible: Boolean) {
        onCheckedChanged(data, checked, visible)
    }

    fun updateSelection(teams: List<Team?>?, members: List<Member?>?) {
        teams?.forEach { onSelect(it) }
        members?.forEach { onSelect(it) }
        bindingRefreshEvent.value = null
    }

    open fun clearSelection() {
        selectedMembers.clear()
        selectedInvitations.clear()
        selectionCount.value = 0
    }

    open fun resetSelection() {
        clearSelection()
        editMode = 0
        bindingRefreshEvent.value = null
    }

    override fun onSelectionCleared() {
        resetSelection()
    }

    fun exitEditMode() {
        resetSelection()
        refreshEnabledEvent.value = true
    }

    open fun onMembersSelected() {
        editMode = 1
        refreshEnabledEvent.value = false
        bindingRefreshEvent.value = null
    }

    fun setConfirmChecked(checked: Boolean) {
        confirmChecked = checked
    }

    // Search, filters and sort.
    fun scheduleFetch() {
        subscribe(
            Completable.fromCallable(BackgroundTaskCallable(this, 0))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ reloadMembers() }, { postError(it as? Exception ?: Exception(it)) })
        )
    }

    fun sortBy(): Array<String> = arrayOf(sortBy)

    fun filterByRole(): Array<String>? = when (accessFilter) {
        AccessLevel.ALL -> null
        AccessLevel.CAN_VIEW -> arrayOf("viewer")
        AccessLevel.CAN_ADD -> arrayOf("contributor")
        AccessLevel.CAN_EDIT -> arrayOf("editor")
        AccessLevel.ADMIN -> arrayOf("admin", "owner")
    }

    fun filterByJoined(): Boolean? = when (statusFilter) {
        InviteStatus.ACCEPTED -> true
        InviteStatus.PENDING_ACCEPTANCE -> false
        else -> null
    }

    fun filterByCanInvite(): Boolean? = when (permissionFilter) {
        InvitePermission.CAN_INVITE -> true
        InvitePermission.CANNOT_INVITE -> false
        else -> null
    }

    fun onFilterChipSelected(chipCount: Int, selection: Any) {
        when (selection) {
            is AccessLevel -> accessFilter = AccessLevel.ALL
            is InvitePermission -> permissionFilter = InvitePermission.ALL
            is InviteStatus -> statusFilter = InviteStatus.ALL
        }
        refreshEnabledEvent.value = chipCount <= 1 && query == null
        scheduleFetch()
    }

    fun reloadSorted() {
        members = members.sortedWith(memberComparator()).toMutableList()
        listUpdatedEvent.value = null
    }

    private fun memberComparator(): Comparator<Member> {
        val comparator: Comparator<Member> = when (sortBy) {
            "role" -> compareBy { it.role ?: "" }
            "can_invite" -> compareBy { RolePermissions.canInviteOthers(it.role) }
            "handle" -> compareBy { it.handle ?: "" }
            else -> compareBy { it.fullName ?: "" }
        }
        return if (sortDirection == "desc") comparator.reversed() else comparator
    }

    open fun onSortByInvitePermissions() {
        sortBy = "can_invite"
        reloadSorted()
    }

    open fun onShowUsername() {
        nameDisplayMode = "username"
        dismissPopupEvent.value = null
        listUpdatedEvent.value = null
    }

    open fun onShowFullName() {
        nameDisplayMode = "full_name"
        dismissPopupEvent.value = null
        listUpdatedEvent.value = null
    }

    // Loading.
    open fun onViewReady() {
        onRefresh()
    }

    fun retry() {
        onRefresh()
    }

    fun refresh() {
        onRefresh()
    }

    override fun onRefresh() {
        refreshing = true
        reloadMembers()
    }

    /** Fetches the workspace (members, invitations, teams) of the folder again. */
    fun reloadMembers() {
        val current = folder ?: return
        loading.postValue(true) // also after a filter change, which scheduleFetch completes off the main thread
        viewModelScope.launch(backgroundDispatcher) {
            try {
                // The member query in the order the members search takes it (as MembersRemoteMediator
                // sends it): sort, direction, search text, role and can-invite filters, first page.
                val loaded = zentaVoRepo.searchFolders(
                    current.token, sortBy(), sortDirection, query, filterByRole(), filterByCanInvite(), true,
                    PAGE_SIZE, null, AppUtils.generateRandomOpId(), "Get group folder members"
                )
                // The paged member list reads the member cache: replace it with the loaded members.
                zentaVoRepo.clear()
                // As MembersRemoteMediator caches them: not under the invitations filter's Pending (joined false).
                if (false != filterByJoined()) zentaVoRepo.insertMembers(loaded.members)
                loading.postValue(false)
                viewModelScope.launch(mainDispatcher) { onWorkspaceLoaded(loaded) }
            } catch (e: Exception) {
                loading.postValue(false)
                handleError(e)
            }
        }
    }

    open fun refreshMembers(reset: Boolean) {
        if (reset) zentaVoRepo.clear()
        scheduleFetch()
    }

    fun refreshFolder() {
        reloadMembers()
        parentRefreshEvent.postValue(null)
    }

    open fun onWorkspaceLoaded(members: Workspace) {
        workspace = members
        this.members = members.members.sortedWith(memberComparator()).toMutableList()
        memberCount = members.members.size
        membersData.value = this.members
        allInvitations = members.invitations.toMutableList()
        // Under the invitations filter's Accepted (joined true) the list shows only the members.
        invitations = allInvitations.filter { !it.isLink() && true != filterByJoined() }.toMutableList()
        invitationLink = members.firstOpenInvitation
        displayedWorkspaces = members.teams.toMutableList()
        ownerMember = members.ownerMembership
        inviteRole = members.currentUserMembership?.inviteRole
        refreshing = false
        if (this.members.isEmpty() && invitations.isEmpty()) onNoMembersFound()
        listUpdatedEvent.value = null
        invitationsUpdatedEvent.value = null
    }

    // MembersCallback: the members' paging mediator hands over each page's workspace, then the
    // number of members cached; both are applied on the main thread, in that order.
    override fun onResponse(response: Workspace) {
        viewModelScope.launch(Dispatchers.Main) { onWorkspaceLoaded(response) }
    }

    override fun onTotalChanged(totalCount: Int) {
        viewModelScope.launch(Dispatchers.Main) { memberCount = totalCount }
    }

    open fun onMembersLoaded(list: MutableList<Team?>?, list1: MutableList<Member?>?) {
        list1?.filterNotNull()?.let { members.addAll(it) }
        list?.filterNotNull()?.let { displayedWorkspaces.addAll(it) }
        listUpdatedEvent.value = null
    }

    open fun onNoMembersFound() {
        emptyLabelRefreshEvent.value = null
    }

    fun handleError(e: Exception) {
        Logger2.d(e)
        errorEvent.postValue(ErrorMapper.fromException(e))
    }

    fun handleException(e: Exception) = handleError(e)

    fun resetState() {
        pendingMembers.clear()
        pendingInvitations.clear()
        pendingRemovals.clear()
        pendingEntries.clear()
        pendingIndex = -1
    }

    fun subscribe(disposable: Disposable) = addClearDisposable(disposable)

    // Role changes and removals.
    /** Sends the changed members, invitations and teams of the folder to the server. */
    fun folderApiClient(): MembershipClient = MembershipClient()

    inner class MembershipClient {
        fun updateMembership(
            folderToken: String,
            members: List<Member?>?,
            invitations: List<Invitation?>?,
            teams: List<Team?>?,
            opId: String,
            opName: String
        ): Observable<Result> = zentaVoRepo.observeSearch(
            folderToken, ArrayList(members.orEmpty()), ArrayList(invitations.orEmpty()), ArrayList(teams.orEmpty()), opId, opName
        ).map { response -> (response as? Result) ?: Result(true) }
    }

    open fun removeEntries(memberList: ArrayList<Member>, invitationList: ArrayList<Invitation?>, list: ArrayList<Team?>?) {
        val current = folder ?: return
        loading.value = true
        viewModelScope.launch(backgroundDispatcher) {
            try {
                zentaVoRepo.syncFolders(current.token, memberList, invitationList, list.orEmpty(), AppUtils.generateRandomOpId())
                loading.postValue(false)
                viewModelScope.launch(mainDispatcher) { applyRemovedEntries(memberList, invitationList.filterNotNull(), list.orEmpty().filterNotNull()) }
            } catch (e: Exception) {
                loading.postValue(false)
                handleError(e)
            }
        }
    }

    /** Drops the removed entries from the loaded lists and the selection. */
    fun applyRemovedEntries(removedMembers: List<Member?>, removedInvitations: List<Invitation?>, removedTeams: List<Team?>?) {
        members.removeAll(removedMembers.filterNotNull())
        invitations.removeAll(removedInvitations.filterNotNull())
        allInvitations.removeAll(removedInvitations.filterNotNull())
        removedTeams?.filterNotNull()?.let { displayedWorkspaces.removeAll(it) }
        selectedMembers.removeAll(removedMembers.filterNotNull())
        selectedInvitations.removeAll(removedInvitations.filterNotNull())
        if (removedInvitations.any { it != null && it == invitationLink }) invitationLink = null
        // The organization's header adapter drops its invitation rows on it, at once (its ConcatAdapter keeps each part's count).
        invitationsUpdatedEvent.post(null)
        onRemoved(removedTeams?.toMutableList())
        removedEvent.postValue(null)
        membersChangedEvent.postValue(null)
        listUpdatedEvent.postValue(null)
    }

    fun refreshAfterRemoval(removedMembers: List<Member?>, removedInvitations: List<Invitation?>, removedTeams: List<Team?>?) {
        viewModelScope.launch(mainDispatcher) { applyRemovedEntries(removedMembers, removedInvitations, removedTeams) }
    }

    fun updateLocalEntries(changedMembers: List<Member>, changedInvitations: List<Invitation>, changedTeams: List<Team>?) {
        for (changed in changedMembers) {
            val index = members.indexOfFirst { it.isSameMember(changed) }
            if (index >= 0) members[index] = changed else members.add(changed)
        }
        for (changed in changedInvitations) {
            val index = invitations.indexOfFirst { it.token == changed.token }
            if (index >= 0) invitations[index] = changed else invitations.add(changed)
        }
        changedTeams?.forEach { changed ->
            val index = displayedWorkspaces.indexOfFirst { it is Team && it.token == changed.token }
            if (index >= 0) displayedWorkspaces[index] = changed else displayedWorkspaces.add(changed)
        }
        updatedEvent.postValue(null)
        listUpdatedEvent.postValue(null)
    }

    fun applyAdminChanges(changedMembers: List<Member>, changedInvitations: List<Invitation>, changedTeams: List<Team>?) =
        updateLocalEntries(changedMembers, changedInvitations, changedTeams)

    protected open fun onRemoved(list: MutableList<Team?>?) {}

    fun revokeInvitation(invitation: Invitation) {
        removeEntries(ArrayList(), arrayListOf(invitation), ArrayList())
    }

    fun removeInvitationLink() {
        val link = invitationLink ?: return
        removeEntries(ArrayList(), arrayListOf(link), ArrayList())
    }

    open fun removeLinkedMember() {
        removeInvitationLink()
    }

    open fun onDeleteClicked() {
        if (!canModifyMembership()) {
            modifyMembershipNoticeEvent.value = null
            return
        }
        removeMembersEvent.value = null
    }

    open suspend fun leaveOrganization(organizationToken: String) {
        try {
            val me = currentMember() ?: return
            loading.postValue(true)
            organizationRepo.removeMember(organizationToken, me.orgMemberToken, AppUtils.generateRandomOpId())
            loading.postValue(false)
            closeEvent.postValue(null)
            parentRefreshEvent.postValue(null)
        } catch (e: Exception) {
            loading.postValue(false)
            handleError(e)
        }
    }

    // Invitations.
    open fun onInviteMore() {
        if (!canInvite()) {
            inviteLinkNoticeEvent.value = null
            return
        }
        inviteMembersEvent.value = null
    }

    fun onInvitesDone() {
        onRefresh()
        membersChangedEvent.value = null
        inviteEvent.value = null
    }

    open fun onResendInvitation(invitation: Invitation) {
        selectedInvitations.clear()
        selectedInvitations.add(invitation)
        resendSuccessEvent.value = null
    }

    open fun onShareOpenInvitation() {
        val url = invitationLink?.openLinkAcceptUrl ?: return
        shareLinkEvent.value = url
    }

    open fun onActionRequested() {
        actionRequestedEvent.value = null
    }

    open fun onCanViewSelected() {
        accessLevelState = AccessLevel.CAN_VIEW
    }

    open fun onCanAddSelected() {
        accessLevelState = AccessLevel.CAN_ADD
    }

    open fun onCanEditSelected() {
        accessLevelState = AccessLevel.CAN_EDIT
    }

    open fun onCanInviteSelected() {
        invitePermissionState = InvitePermission.CAN_INVITE
    }

    open fun onCannotInvite() {
        invitePermissionState = InvitePermission.CANNOT_INVITE
    }

    protected open fun confirmMakeRoot(convert: Boolean) {
        refreshMembers(convert)
    }

    protected open fun canSaveChanges(): Boolean = pendingCount > 0

    // Folder changes.
    protected open fun onFolderChanged(visible: Boolean) {
        if (visible) listUpdatedEvent.value = null
    }

    open fun onContainingFolderChanged(visible: Boolean) {
        if (visible) bindingRefreshEvent.value = null
    }

    open fun onToggleChanged(isChecked: Boolean) {
        if (isChecked) nestedFolderConfirmation.value = null
    }

    // MemberOptionListener: the nested folder's "same members as parent" / "own members" radios.
    // Leaving the parent's members for the folder's own is confirmed first (onToggleChanged);
    // checking the option the folder already has changes nothing.
    override fun onSameAsParentChecked(checked: Boolean) {
        if (!checked) onToggleChanged(true)
    }

    override fun onOwnMembersChecked(checked: Boolean) {
        onToggleChanged(checked)
    }

    /** The signed-in user, set by the hosting screen; its plan decides whether the admin role is offered. */
    var user: User? = null

    /**
     * Gives one member, invitation or team of the folder a new role ("viewer", "contributor",
     * "editor" or "admin"). Only its token and the new role are sent; the loaded entry is updated
     * once the server accepts. notifyUser is the screen's choice to tell the member; the
     * membership call has no such field, so it does not change the request.
     */
    fun updateMemberRole(member: Any, role: String, notifyUser: Boolean) {
        val current = folder ?: return
        val changedMembers = ArrayList<Member?>()
        val changedInvitations = ArrayList<Invitation?>()
        val changedTeams = ArrayList<Team?>()
        when (member) {
            is Member -> changedMembers.add(Member().apply {
                setOrgMemberToken(member.getOrgMemberToken())
                setRole(role)
            })
            is Invitation -> changedInvitations.add(Invitation().apply {
                setToken(member.getToken())
                setRole(role)
            })
            is Team -> changedTeams.add(Team(member.token, member.name).apply { this.role = role })
            else -> return
        }
        loading.value = true
        subscribe(
            folderApiClient().updateMembership(
                current.token, changedMembers, changedInvitations, changedTeams,
                AppUtils.generateRandomOpId(), "Update member role"
            )
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    loading.postValue(false)
                    when (member) {
                        is Member -> member.setRole(role)
                        is Invitation -> member.setRole(role)
                        is Team -> member.role = role
                    }
                    listUpdatedEvent.postValue(null)
                }, { e ->
                    loading.postValue(false)
                    handleError(e as? Exception ?: Exception(e))
                })
        )
    }

    open fun onWarningDismissed(hideMessage: Boolean) {
        if (hideMessage) showMaxMembersApproachingWarning = false
    }

    // State.
    open fun saveState() {
        onSaveState()
    }

    open fun onSaveState() {
        savedStateHandle?.set("key_parcel_folder", folder)
    }

    // MemberActionListener: the header row's actions.
    override fun onItemAction(event: Int, _data: Any) {
        when (_data) {
            is Member -> if (event == 0) memberSelected.value = _data else selfRemovalEvent.value = null
            is Invitation -> if (event == 0) invitationSelected.value = _data else revokeInvitation(_data)
        }
    }

    override fun onSelectAll() {
        members.forEach { onSelect(it) }
        invitations.forEach { onSelect(it) }
        bindingRefreshEvent.value = null
    }

    override fun onLoadMore() {
        scheduleFetch()
    }

    override fun onAddClicked() {
        onInviteMore()
    }

    override fun onEmptyAction() {
        retry()
    }

    companion object {
        const val PAGE_SIZE = 50
        const val MAX_MEMBERS = 1000
        private val HEADER_ROW = Any()
    }
}
