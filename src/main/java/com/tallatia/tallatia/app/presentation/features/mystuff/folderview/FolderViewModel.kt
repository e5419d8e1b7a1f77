package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

import android.os.Bundle
import app.account.model.AccountState
import com.tallatia.tallatia.app.data.models.FavoriteCandidate
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.mystuff.data.MyStuffPage
import util.AppUtils
import util.PollingInterval
import app.callbacks.ResultCallbacks
import app.permissions.PermissionLetters
import io.reactivex.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import app.folderview.DownloadRequest
import app.folderview.offline.AppException
import app.folderview.offline.OfflineExceptionItemWrapper
import app.folderview.offline.UnsupportedException
import app.invite3.OpenInvitationLinkWrapper
import app.items.ItemRepository
import app.models.User
import app.util.ErrorInfo
import com.tallatia.tallatia.app.data.models.FolderMember
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import deeplink.AppShortcut
import analytics.AnalyticsTracker
import app.data.folder.ItemWebService
import app.folderview.offline.OfflineLimitChecker
import app.items.ItemService2
import app.profile.ProfileService
import app.upload.UploadRepository
import androidx.lifecycle.viewModelScope
import app.mystuff.folder2.aiCreatorRequestsCheck
import kotlinx.coroutines.launch

/**
 * View model of one open folder in My Stuff. The loading, favorites and selection plumbing lives in
 * [BaseFolderViewModel]; this class adds the events the folder screen observes (item and folder
 * changes, offline state, AI creator access, deep-link selection) and the state the RxJava
 * observers and coroutines of app.mystuff.folder2 write back into.
 */
open class FolderViewModel(savedStateHandle: SavedStateHandle) : BaseFolderViewModel(savedStateHandle) {

    /** The signed-in user as last fetched for this folder (used for plan limits). */
    var user: User? = null

    /** Special-folder tokens plus the organization name and folder token of the user. */
    val folderState: SpecialFoldersInfo
        get() = specialFoldersInfo

    /** The action to run once a pending check finishes (see [handleFolderAction]). */
    var pendingAction: Int = 0

    /** Folder whose sort settings order [folderItems] when a new item is added. */
    var sourceFolder: Folder2? = null

    /** Tokens of the folders chosen as upload targets. */
    var mSelectedFolderTokens: MutableList<String> = ArrayList()

    /** Token used in the folder id field of folder loads. */
    val folderToken: String?
        get() = currentFolder?.token

    val OP_ID: String
        get() = opId

    val OP_NAME: String
        get() = opName

    var showFolderName: Boolean = false
    var showTileTitle: Boolean = false

    /** Whether list rows of this folder are separated by dividers. */
    var isDividerEnabled: Boolean = false

    /** The selection shared with the list adapter (the saved selection of the base model). */
    @JvmField
    val selectedItems: MutableList<Any> = savedSelection

    val aiCreatorFolder = SingleLiveEvent<Folder2>()
    val aiCreatorUpgradeNeeded = SingleLiveEvent<Void>()
    val aiCreatorRequestsExhausted = SingleLiveEvent<Void>()

    val loaded = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<ErrorInfo>()
    val successEvent = SingleLiveEvent<Boolean>()
    val menuRefreshEvent = SingleLiveEvent<Void>()
    val hasSelectionEvent = SingleLiveEvent<Void>()
    val shortcutsChangedEvent = SingleLiveEvent<Void>()

    val contentEvent = SingleLiveEvent<Wrap>()
    val contentsClearedEvent = SingleLiveEvent<Void>()
    val folderRefreshEvent = SingleLiveEvent<Void>()
    val folderUpdateEvent = SingleLiveEvent<Void>()
    val folderUpdatedEvent = SingleLiveEvent<Void>()
    val folderRemovedEvent = SingleLiveEvent<Void>()
    val removeItemsEvent = SingleLiveEvent<Void>()
    val folderMemberEvent = SingleLiveEvent<FolderMember>()

    val selectedItemEvent = SingleLiveEvent<MyStuffItem>()
    val trashItemEvent = SingleLiveEvent<Any>()
    val trackItemEvent = SingleLiveEvent<Wrap>()
    val openDetailsEvent = SingleLiveEvent<ErrorResponse>()
    val offlineEvent = SingleLiveEvent<Void>()
    val itemActionEvent = SingleLiveEvent<OpenInvitationLinkWrapper>()
    val downloadEvent = SingleLiveEvent<DownloadRequest?>()
    val itemUpdates = MutableLiveData<MyStuffItem>()
    val uploadsLive = MutableLiveData<MutableList<UploadRequest>>()

    val selectedItemsLive = MutableLiveData<List<AppShortcut>>()
    val selectedItemsLiveData = MutableLiveData<List<AppShortcut>>()
    val allSelectedLive = MutableLiveData<Void>()
    val selectionClearedLiveData = MutableLiveData<Void>()
    val selectionCountLive = MutableLiveData<Int>()

    val folderOfflineState = MutableLiveData<Void>()
    val recursiveOfflineState = MutableLiveData<Void>()
    val loadingState = MutableLiveData<Void>()
    val addedItems = MutableLiveData<List<MyStuffItem>>()
    val unsupportedError: LiveData<UnsupportedException> = MutableLiveData()
    val unsupportedItemError = MutableLiveData<OfflineExceptionItemWrapper>()
    val appError: LiveData<AppException> = MutableLiveData()

    /** The item repository, as the background callables read it. */
    fun itemRepo(): ItemRepository = itemRepo

    /** Special-folder and organization context of the open folder. */
    fun folderContext(): SpecialFoldersInfo = specialFoldersInfo

    /** Starts multi-select with [item] as the first selected item. */
    fun enterMultiSelect(item: MyStuffItem) {
        selectionOpen = true
        if (!savedSelection.contains(item)) {
            savedSelection.add(item)
        }
        selectionCount = savedSelection.size
        selectionCountEvent.setValue(selectionCount)
    }

    /** Applies a rename that the server accepted and tells the list the folder changed. */
    fun onItemRenamed(item: MyStuffItem, name: String) {
        item.title = name
        loaded.setValue(false)
        folderUpdateEvent.setValue(null)
    }

    /** Maps a failure of a folder call to the error stream and clears the loading state. */
    fun handleException(e: Exception) {
        flagStates.postValue(false)
        postError(e)
    }

    /**
     * Runs the action stored in [pendingAction] once its check has passed; the action is consumed
     * so it runs only once. Any action replays the folder refresh so the screen shows the result.
     */
    fun handleFolderAction() {
        val action = pendingAction
        pendingAction = 0
        if (action != 0) {
            refreshFolder()
        }
    }

    /**
     * Set when the user leaves the folder screen; the host then reloads a recents or favorites
     * folder when the user comes back to it, since its contents change elsewhere.
     */
    var refreshOnResume: Boolean = false

    /** Whether the folder screen is subscribed to this folder's loads. */
    @JvmField
    var subscriptionActive: Boolean = false

    /** Tokens of the items picked for copy or move, kept until the folder picker returns. */
    var pendingTokens: ArrayList<String>? = null

    /** Tokens of the items to spotlight once the folder is shown (opened from search or a link). */
    var spotlightTokens: ArrayList<String>? = null

    /** Token of the item to open as soon as the folder's rows are shown (see [openItem]). */
    var pendingOpenItemToken: String? = null

    /** The folder was opened from a deep link. */
    var loadedFromDeepLink: Boolean = false

    /** The action saved by [savePendingAction] until the folder picker returns. */
    var pendingActionType: Int = -1
    var pendingFolderTokens: List<String>? = null
    var pendingPositionForAction: Int = -1

    /** The quick-drop panel (AlnoVia) is open over the folder. */
    var alnoViaVisible: Boolean = false

    /** Suggestions are turned off for this folder. */
    var hideSuggestions: Boolean = false

    /** How often the open folder is reloaded while the screen is resumed. */
    var pollInterval: PollingInterval = PollingInterval.REGULAR

    val pollIntervalMs: Long
        get() = pollInterval.pollInterval.toLong()

    /** Call-outs waiting to be shown, and the guards against showing two at a time. */
    var pendingCallOuts: MutableList<ItemGroup>? = null
    var callOutIsInProgress: Boolean = false
    var solveDorShown: Boolean = false
    var cancelCallOuts: Boolean = false

    /** Ids of the call-outs already shown in this folder. */
    val shownCallOuts: MutableSet<String> = HashSet()

    /** The row to scroll back to once the list has been rebuilt. */
    var pendingScrollItem: Any? = null

    /** The notice to show once when a search in this folder finds nothing. */
    var searchNotice: String? = null

    /** The items a search found, when the open folder holds search results. */
    val searchItems: List<MyStuffItem>
        get() {
            val folder = currentFolder
            return if (folder != null && folder.isSearchResults()) folder.getItems() ?: emptyList() else emptyList()
        }

    var isOnboardingShown: Boolean = false
    var isLoadingRequest: Boolean = false
    var isLastFetchBlocked: Boolean = false
    @JvmField
    var isLoading: Boolean = false
    val showOnboardingEvent = SingleLiveEvent<Void>()

    /** The name of the view the folder was opened from, used in analytics. */
    var viewName: String = ""

    /** The last search query of My Stuff when this folder was opened. */
    var lastOpened: String? = null

    /** The item waiting for the folder picker (move or copy). */
    var pendingItem: MyStuffItem? = null

    /** The reaction last applied by the user. */
    var selectedReaction: String? = null

    /** Folders the user may favorite; loaded with the folder options. */
    var favoriteCandidates: FavoriteCandidate = FavoriteCandidate(emptyList())

    /** Folders offered by the quick-drop panel. */
    var folderOptions: MyStuffPage? = null
    var foldersLoaded: Boolean = false

    /** The paging state of the suggestions opened from this folder. */
    var accountState: AccountState? = null
    var noticeShown: Boolean = false
    var showOptionsMenu: Boolean = true

    /** Told when the user dismissed what this folder showed (e.g. a move in progress). */
    var listener: ResultCallbacks? = null
    @JvmField
    var bottomViewLocked: Boolean = false
    var isFirstToSaveLink: Boolean = false
    var firstToSaveCheckEnabled: Boolean = true

    private val canAddItems: Boolean
        get() = currentFolder?.isEditable() == true

    val canCreateGoogleDoc: Boolean
        get() = canAddItems
    val canCreateChecklist: Boolean
        get() = canAddItems
    val canSaveCloudDocs: Boolean
        get() = canAddItems
    val canSyncGoogleDoc: Boolean
        get() = canAddItems
    val canCustomizeFolder: Boolean
        get() = PermissionLetters.has(currentFolder?.getPermission(), PermissionLetters.EDIT)
    val canMuteNotifications: Boolean
        get() = currentFolder?.isGroupFolder == true

    /**
     * Opens the AI creator on this folder when the user has AI requests left (aiCreatorFolder), else
     * asks for the upgrade or says they are used up (the check's log line names this method).
     */
    fun checkIfAnyAiCreatorRequestsLeft() {
        viewModelScope.launch { aiCreatorRequestsCheck(this@FolderViewModel) }
    }

    /** Loads the folder again, dropping what was loaded before. */
    fun reloadFolder() {
        folderLoaded = false
        loadFolder()
    }

    /** Rebuilds the rows of the list from the current folder. */
    fun observeItems() {
        updateBreadcrumbs()
    }

    /** Orders the folder's sub-folders and items by the folder's sort settings. */
    fun sort(parent: Folder2?) {
        if (parent == null) return
        parent.getSortedChildren()
        parent.getSortedItems()
    }

    /** The onboarding is skipped: it counts as shown and no request waits for it. */
    fun startSkipOnboarding() {
        isOnboardingShown = true
        isLoadingRequest = false
    }

    /** Refreshes the user in the background (plan, limits) after onboarding. */
    fun launchBackgroundWork() {
        fetchLatestUserInfo(null)
    }

    /** Logs [name] with its category, action and label; the value and extras are added when set. */
    fun logEvent(name: String, category: String?, action: String?, label: String?, value: Long?, extras: Bundle?) {
        val params = extras ?: Bundle()
        params.putString("category", category)
        params.putString("action", action)
        params.putString("label", label)
        if (value != null) params.putLong("value", value)
        firebaseTracker.logEvent(params, name)
    }

    /** The interactive onboarding runs in the home folder until it was shown once. */
    fun isInteractiveOnboarding(folder: Folder2?): Boolean {
        return folder != null && specialFoldersInfo.isHomeFolder(folder) && !isOnboardingShown
    }

    fun hasSubscriptionOnOtherPlatform(): Boolean {
        // A subscription bought on another platform has a non-blank platform.
        val current = user ?: return false
        return !current.isSubscriptionAllowed()
    }

    /** Reports to the server that the item was viewed, so it shows in Recents. */
    fun recordRecentItem(token: String, reason: String?) {
        val obs = recentRepo.notifyItemViewed(token, reason, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
        addDisposable(obs.subscribe({ }, { postError(Exception(it)) }))
    }

    /** Keeps an action until the folder picker returns with its target. */
    fun savePendingAction(type: Int, folderTokens: List<String>?, itemTokens: List<String>?, position: Int) {
        pendingActionType = type
        pendingFolderTokens = folderTokens
        pendingTokens = itemTokens?.let { ArrayList(it) } ?: pendingTokens
        pendingPositionForAction = position
    }

    /** A call-out group that is not dismissed yet is shown again from its start. */
    fun loadCallOut(groupName: String?) {
        if (groupName == null) return
        shownCallOuts.removeAll { it.startsWith(groupName) }
        callOutIsInProgress = false
    }

    fun markCallOutShown(id: String) {
        shownCallOuts.add(id)
    }

    /** Adds or removes [item] from the favorites and updates it when the server accepts. */
    fun toggleFavorite(item: MyStuffItem) {
        val opId = AppUtils.generateRandomOpId()
        val request: Observable<Any> = if (item.isFavorite()) {
            favoritesRepository.removeFavorite(item.token, opId) as Observable<Any>
        } else {
            favoritesRepository.addFavorite(item.token, opId) as Observable<Any>
        }
        val wasFavorite = item.isFavorite()
        addDisposable(
            request.subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    item.setFavorite(!wasFavorite)
                    itemUpdates.postValue(item)
                }, { postError(Exception(it)) })
        )
    }

    /** Opens the item [itemToken] of the folder [folderToken] once it is in the loaded folder. */
    fun openItem(item: MyStuffItem?, folderToken: String?, itemToken: String?) {
        val folder = currentFolder
        val target = item ?: folder?.getItems()?.firstOrNull { it.token == itemToken }
        if (target != null && (folderToken == null || folder?.token == folderToken)) {
            // The folder's items are stored under one detail-view session (ViewModelTask 0), which the
            // details page through; the item opens marked with it.
            addDisposable(
                Observable.fromCallable(app.mystuff.folder2.ViewModelTask(this, target, 0))
                    .subscribeOn(ioScheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ selectedItemEvent.setValue(it as MyStuffItem) }, { postError(Exception(it)) })
            )
        } else if (itemToken != null) {
            // The folder is not loaded yet: the item opens once its rows are shown.
            pendingOpenItemToken = itemToken
        }
    }

    /**
     * The user's rights in the open folder, from its permission letters: 0 none, 1 view,
     * 2 contribute, 3 edit, 4 manage.
     */
    val permissionLevel: Int
        get() {
            val permission = currentFolder?.getPermission()
            return when {
                PermissionLetters.has(permission, PermissionLetters.MANAGE) -> 4
                PermissionLetters.has(permission, PermissionLetters.EDIT) -> 3
                PermissionLetters.has(permission, PermissionLetters.CONTRIBUTE) -> 2
                PermissionLetters.has(permission, PermissionLetters.VIEW) -> 1
                else -> 0
            }
        }

    /** Creates a roll in [folderToken] from the chosen folders and items, then refreshes. */
    fun addItem(folderToken: String, folderTokens: List<String>, itemTokens: List<String>) {
        val request = fileStore.createRoll(
            folderToken, folderTokens.toMutableList(), itemTokens.toMutableList(),
            null, AppUtils.generateRandomOpId()
        )
        addDisposable(
            request.subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ refreshFolder() }, { postError(Exception(it)) })
        )
    }

    /**
     * Saves the preference [key] of the signed-in user; the returned request runs when subscribed.
     * The settings store sends the session user and its own operation name, so [userId] and
     * [opName] are not passed on.
     */
    fun updatePreference(userId: String?, opName: String, key: String, value: Boolean) =
        settingsStore.updatePreference(key, value.toString())

    /** Logs that the user used [feature] in this folder. */
    fun trackFeature(feature: String) {
        firebaseTracker.logEventWithAction("feature_used", feature)
    }

    /*
     * State of the folder screen that its Java handlers (load, copy, sort and drag callbacks,
     * animators and observers in mystuff.fragments.folderview) read and write as fields.
     */

    /** A dialog of the folder screen is up; no other prompt is started meanwhile. */
    @JvmField var dialogShowing: Boolean = false

    /** A search runs in this folder; the first-save check waits for it. */
    @JvmField var isSearching: Boolean = false

    /** A first save is waiting; the first-save check only restarts polling. */
    @JvmField var firstSavePending: Boolean = false

    /** The pull-to-refresh of the folder is running. */
    @JvmField var isRefreshing: Boolean = false

    /** The empty-folder animation is running / has run once. */
    @JvmField var isAnimating: Boolean = false
    @JvmField var animationStarted: Boolean = false

    /** The folder was reloaded since the animation started. */
    @JvmField var reloaded: Boolean = false

    /** The folder's items are being loaded. */
    @JvmField var isLoadingItems: Boolean = false

    /** A takeover (a full-screen promotion over the folder) waits for the folder to reload. */
    @JvmField var isTakeover: Boolean = false

    /** The items are reloaded once the current load finishes. */
    @JvmField var needsRefresh: Boolean = false

    /** Tokens of the selected items and folders, sent with copy and move requests. */
    @JvmField val selectedTokens: ArrayList<String> = ArrayList()

    /** Told when a copy this screen started has finished, when [notifyOnCompletion] is set. */
    @JvmField var notifyOnCompletion: Boolean = false
    @JvmField var completionListener: CompletionListener? = null

    fun interface CompletionListener {
        fun onComplete()
    }

    /** The folder's contents are shown (not hidden behind a refresh). */
    @JvmField var showContent: Boolean = true

    /** The navigation drawer is open over the folder. */
    @JvmField var drawerOpen: Boolean = false

    /** Top of the content below the header, and bottom of the first header row, in pixels. */
    @JvmField var listTop: Int = 0
    @JvmField var headerBottom: Int = 0

    /** A refresh was asked for while the folder loaded. */
    @JvmField var pendingRefresh: Boolean = false

    /** List operations that must finish before the items are reloaded. */
    @JvmField var isLoadingMore: Boolean = false
    @JvmField var isFiltering: Boolean = false
    @JvmField var hasPendingAction: Boolean = false
    @JvmField var isRestoring: Boolean = false
    @JvmField var isMoving: Boolean = false

    /** The items are reloaded after a short delay (the list is still animating). */
    @JvmField var shouldDelayLoad: Boolean = false

    /** The token of the folder being opened, and the tokens of the folders opened before it. */
    @JvmField var currentToken: String = ""
    @JvmField val backStack: ArrayList<String> = ArrayList()

    /** The folder was not found on the server (404), or belongs to another user. */
    @JvmField var notFound: Boolean = false
    @JvmField var isForeignFolder: Boolean = false

    /** The suggestions shown with the folder must be reloaded. */
    @JvmField var needsSuggestionsRefresh: Boolean = false

    /** Items can be selected (selection mode is on). */
    @JvmField var selectionEnabled: Boolean = false

    /** The items are being re-ordered by dragging (manual sort). */
    @JvmField var sortMode: Boolean = false

    /** The suggestions sheet covers the folder. */
    @JvmField var sheetVisible: Boolean = false

    /** The folder header was loaded. */
    @JvmField var headerLoaded: Boolean = false

    /** When the folder was last refreshed (System.currentTimeMillis). */
    @JvmField var lastRefreshMs: Long = 0L

    /** The rows the folder list shows (the same list as [items]), as the drag handlers name it. */
    @JvmField val displayItems: ArrayList<Any> = items

    /** The user's top folder (My Stuff); set with each loaded folder. */
    @JvmField var rootFolder: Folder2? = null

    /** Asks the screen to show the sort options of the folder. */
    val showSortEvent = SingleLiveEvent<Void>()

    /** Takes a folder the server returned as the open folder. */
    fun setFolder(folder: Folder2) {
        currentFolder = folder
        rootFolder = specialFoldersInfo.getHomeFolder()
        folderLoaded = true
        reloaded = true
        lastRefreshMs = System.currentTimeMillis()
    }

    /** The special folders (trash, review later, e-mail) are read from the top folder. */
    fun needsSpecialFolders(folder: Folder2?): Boolean {
        return folder != null && specialFoldersInfo.isHomeFolder(folder)
    }

    /** Clears the per-load flags once a fresh folder arrived. */
    fun resetLoadState() {
        isLoadingItems = false
        isRefreshing = false
        notFound = false
        isTakeover = false
        flagStates.setValue(false)
    }

    /** The top folder heads the breadcrumbs of every folder but itself. */
    fun shouldShowRoot(folder: Folder2?): Boolean {
        return folder != null && !specialFoldersInfo.isHomeFolder(folder) && rootFolder != null
    }

    /** The upgrade can only be bought on another platform (App Store or web). */
    fun isUpgradeOnOtherPlatform(): Boolean = isOnOtherPlatform()

    fun showSort() {
        showSortEvent.setValue(null)
    }

    /*
     * Services and state the observers, stream stages and coroutines of app.mystuff.folder2 read
     * (the offline marking, the shortcut and folder streams); the folder screen sets the services.
     */

    /** The user's profile service (the signed-in user with plan and limits). */
    val profileService: ProfileService
        get() = profileRepo

    val analyticsTracker: AnalyticsTracker
        get() = firebaseTracker

    /** Checks the plan and device limits before a folder or item is kept offline. */
    lateinit var offlineLimitCheckHandler: OfflineLimitChecker

    /** The item service of the folder screen (link article refreshes). */
    lateinit var itemService: ItemService2

    /** The stored upload requests. */
    lateinit var uploadRepo: UploadRepository

    /** The folder web service, for folder loads as streams. */
    lateinit var folderRepository: ItemWebService

    companion object {
        /**
         * Drops the removed folders and items from the open folder and tells the list to rebind.
         */
        @JvmStatic
        fun onFolderItemsRemoved(model: FolderViewModel, folders: List<Folder2>?, items: List<MyStuffItem>?) {
            val current = model.currentFolder ?: return
            if (folders != null) current.getChildren()?.removeAll(folders)
            if (items != null) current.getItems()?.removeAll(items)
            model.folderRefreshEvent.setValue(null)
        }
    }
}
