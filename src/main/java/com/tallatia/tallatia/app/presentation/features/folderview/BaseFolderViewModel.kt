/*
 * Holds the state of one folder screen and turns a loaded folder into the rows its list shows. A
 * load starts in loadFolder, which picks a source by the kind of folder that is open: roll folders
 * fetch wraps, the group-folder view fetches its folders, recents and favorites run timed Rx
 * chains, and other folders go to retrieveFolderCoroutine by token. Each result becomes
 * currentFolder. onFolderStateChanged then patches that folder and calls updateBreadcrumbs, which
 * builds the row list and posts it on itemListEvent. The repositories and trackers are lateinit
 * and are handed in by the screen before any load. currentFolder and parentFolder are kept in the
 * SavedStateHandle, and results reach the screen only through SingleLiveEvent fields, several of
 * which are exposed again under the fragment's names.
 */
package com.tallatia.tallatia.app.presentation.features.folderview

import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.errors.ErrorResponse
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FolderUi
import com.tallatia.tallatia.app.data.models.FolderPreferences
import com.tallatia.tallatia.app.data.models.FolderViewSettings
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.RecentActivity
import com.tallatia.tallatia.app.data.models.SortOrder
import com.tallatia.tallatia.app.data.models.SortPreferences
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfoUtils
import com.tallatia.tallatia.app.data.models.Streaks
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.data.models.WrapList
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.detailview.CloseListener
import app.detailview.DetailActionListener
import app.errors.ErrorCallback
import app.errors.ErrorMapper
import app.dispatch.FavoritesRepository
import app.data.folder.ItemApi
import app.data.folder.FolderRepository
import app.folderview.FavoriteStatusLookup
import app.folderview.FavoritesLoadCallback
import app.folderview.FolderDimensions
import folderview.FolderListItemType
import app.zentavo.ZentaVoRepo
import app.invite3.RollCreateDataWrapper as RollCreateData
import io.reactivex.Completable
import io.reactivex.Observable
import app.items.ItemRepository
import app.items.MyStuffDao
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.folderview.RetrieveWrapsCoroutine
import app.folderview.organizationCostInfoCoroutine
import app.folderview.retrieveFolderCoroutine
import logging.Logger2
import app.mystuff.folder2.FolderAction
import app.mystuff.folder2.FolderUtils
import app.tasks.Range as RecyclerIndexes
import app.organization2.OrganizationRepository
import app.parcel.ActionRequest
import app.profile.ProfileService
import app.recent.RecentRepository
import app.roll.FileStore
import app.folderview.tile.FolderRefreshListener
import app.folderview.tile.FolderSelectionListener
import app.folderview.ui.SelectionHost
import app.models.User
import app.callbacks3.UserDataSource
import app.callbacks3.SettingsStore
import util.AppUtils
import app.databinding.ChecklistItemHolder

/**
 * Open base for the folder screens. It answers the tiles' refresh, selection, close and
 * detail-action callbacks itself, mostly as empty hooks here. savedStateHandle supplies the folder
 * and parent restored after process death.
 */
open class BaseFolderViewModel(val savedStateHandle: SavedStateHandle)
    : BaseMVVMViewModel(), FolderRefreshListener,
    FolderSelectionListener, SelectionHost, CloseListener, DetailActionListener {

    var hasInitialized: Boolean = false
    var listPosition: Int = 0

    /**
     * onCreate sets this to a fresh random operation id and sets opName to "Retrieve Folder".
     * Because both are lateinit, reading either before onCreate throws.
     */
    lateinit var opId: String
    lateinit var opName: String //retrieve folder

    /**
     * Every collaborator below is lateinit, so it must be assigned before the first method that
     * uses it runs, or Kotlin throws UninitializedPropertyAccessException. For example,
     * updateBreadcrumbs reads specialFoldersInfo and folderDimensions on every row rebuild.
     */
    lateinit var settingsStore: SettingsStore
    lateinit var userRepoKt: UserDataSource
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var folderRepo: ItemApi
    lateinit var folderRepoKt: FolderRepository
    lateinit var organizationRepository: OrganizationRepository
    /**
     * firebaseTracker logs the folder-open events in onFolderStateChanged and loadFolder.
     */
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var profileRepo: ProfileService
    lateinit var favoritesRepository: FavoritesRepository
    lateinit var zentaVoRepo: ZentaVoRepo
    lateinit var recentRepo: RecentRepository
    lateinit var fileStore: FileStore
    lateinit var uiStyle: UiStyle
    lateinit var itemRepo: ItemRepository
    lateinit var offlineItemRepo: MyStuffDao
    /**
     * fetchLatestUserInfo fills this on a background dispatcher. It stays null until the first
     * profile fetch succeeds, and until then isSubscriptionActive and isOnOtherPlatform read
     * false.
     */
    var currentUser: User? = null
    lateinit var checklistItemHolder: ChecklistItemHolder
    /**
     * reloadPreferences loads this. While it is null, featureFlags reports every feature as on,
     * and the stored sort and layout settings for recents and group folders are not applied.
     */
    var preferencesResponse: PreferencesResponse? = null
    lateinit var folderDimensions: FolderDimensions
    /**
     * getSelection returns this field. moveConfig delegates to the same field, so writing either
     * one changes both.
     */
    var actionRequest: ActionRequest? = null
    /** The move/copy/save request a folder picker was opened with: the picker's actionRequest, which its footer reads. */
    var moveConfig: ActionRequest? by this::actionRequest
    /** The server-side feature switches ("dsma_..." user preferences) of the loaded preferences. */
    val featureFlags = FeatureSwitches()

    /**
     * Inner class, so each isEnabled call reads this model's current preferencesResponse. A
     * reloadPreferences call changes the answers without creating a new object.
     */
    inner class FeatureSwitches {
        /** A stored value is read as a Boolean; a feature without a stored preference is on. */
        fun isEnabled(feature: String): Boolean {
            // Example: a stored false turns the feature off. A missing preference or unloaded
            // preferences give true. A stored value that is not a Boolean makes the cast throw
            // ClassCastException.
            val preference = AppUtils.findPreference(feature, preferencesResponse?.preferences)
            return if (preference?.value != null) preference.value as Boolean else true
        }
    }

    /** Set by a folder picker: this model is choosing a folder, not browsing one. */
    var picker: Boolean = false
    /** The subscriptions disposed when this view model is cleared. */
    val disposables: io.reactivex.disposables.CompositeDisposable
        get() = clearDisposables
    /**
     * refreshFolder combines this with selectionRestored and savedSelection to choose between a
     * fresh load and restoring the selection. displayMode is derived from it.
     */
    var selectionOpen: Boolean = false

    /** How a long press on a tile acts: 1 while items are being selected, else 0. */
    val displayMode: Int
        get() = if (selectionOpen) 1 else 0
    /**
     * The delayed restore in refreshFolder sets this. Once it is true and savedSelection is
     * non-empty, later refreshes restore again instead of loading.
     */
    var selectionRestored: Boolean = false
    var pendingQuery: String? = null
    var searchQuery: String? = null
    /**
     * Read by updateBreadcrumbs: when true, a review-later folder shown as a list gets no item
     * header row above its items.
     */
    var hideTrashItemHeader: Boolean = false
    /**
     * When true, updateBreadcrumbs treats the folder as a grid even if its layoutMode is "list".
     * Folders are then chunked by column count, and no item header is put above wraps.
     */
    var ignoreListLayout: Boolean = false
    var folderLoaded: Boolean = false
    var childFolders: List<Folder2>? = null
    /**
     * getCount reports this value to the selection host.
     */
    var selectionCount: Int = 0
    var resuming: Boolean = false

    /** True while the folder list is drawn under an overlaying (transparent) toolbar. */
    var showOverlay: Boolean = false
    /** True while the folder list is laid out with top padding (tablet layout). */
    var hasPadding: Boolean = false
    /** The toolbar's height in pixels, added to the list's top rows while it overlays them. */
    var toolbarPadding: Int = 0
    /** True while the pending uploads banner shows above the folder list. */
    var isBannerVisible: Boolean = false
    /** True while the failed uploads banner shows above the folder list. */
    @set:JvmName("setFailedBannerVisible")
    var bannerVisible: Boolean = false

    /**
     * Saved-state key under which onPaused writes whether savedSelection holds anything. The init
     * block reads the same key.
     */
    val hasDataKey: String = "HasData"

    /**
     * Wait in milliseconds before a favorites or recents load starts when it is called with reload
     * true. Without reload, the timer waits 0 ms.
     */
    val refreshDelayMs: Int = 350
    var pendingPosition: Int = -1

    @JvmField
    var lastQuery: String = ""
    /**
     * Selection entries kept across a refresh. While this is empty, refreshFolder always does a
     * fresh load, and onPaused saves false under hasDataKey.
     */
    val savedSelection = ArrayList<Any>()
    /** The rows the folder list shows (folders, items and headers), as last posted on [itemListEvent]. */
    val items = ArrayList<Any>()
    /**
     * The roll folder's wraps, which onWrapsLoaded replaces and sorts. updateBreadcrumbs shows
     * them only when the folder has no items of its own and no more to page in. If the field is
     * set to null, onWrapsLoaded puts a new list back.
     */
    var folderItems : ArrayList<Wrap>? = ArrayList()

    /**
     * Single-shot events the screen observes: a posted value is handled once, not replayed.
     * Background coroutines and Rx callbacks in this class deliver through postValue.
     */
    val refreshEvent = SingleLiveEvent<Boolean>()
    val favoritesLoadingEvent = SingleLiveEvent<Boolean>()
    val folderSelectedEvent = SingleLiveEvent<Void>()
    val folderLoadingEvent = SingleLiveEvent<Boolean>()
    val folderRefreshedEvent = SingleLiveEvent<Void>()
    val showNotificationEvent = SingleLiveEvent<Void>()
    val emptyFolderEvent = SingleLiveEvent<Void>()
    val folderOpenedEvent = SingleLiveEvent<Folder2>()
    val folderMenuEvent = SingleLiveEvent<Folder2>()
    val offlineFolderEvent = SingleLiveEvent<Folder2>()
    val folderItemsEvent = SingleLiveEvent<ArrayList<Folder2>>()
    val recentTabEvent = SingleLiveEvent<Int>()
    val clearEvent = SingleLiveEvent<Void>()
    val itemListEvent = SingleLiveEvent<ArrayList<Any>>()
    val rollCreateEvent = SingleLiveEvent<RollCreateData>()
    val closeEvent = SingleLiveEvent<Void>()
    val hideEvent = SingleLiveEvent<Void>()
    val itemEvent = SingleLiveEvent<MyStuffItem>()
    val showSearchEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()
    val openFolderEvent = SingleLiveEvent<Void>()
    val offlineCheckEvent = SingleLiveEvent<Boolean>()
    val reloadEvent = SingleLiveEvent<Void>()
    val selectionCountEvent = SingleLiveEvent<Int>()
    val indexesEvent = SingleLiveEvent<RecyclerIndexes>()
    val indexesEvent2 = SingleLiveEvent<RecyclerIndexes>()
    val clearEvent2 = SingleLiveEvent<Void>()
    val detailEvent = SingleLiveEvent<Streaks>()
    val loadedEvent = SingleLiveEvent<Void>()
    val upgradeEvent = SingleLiveEvent<FolderAction>()
    val upgradeEvent2 = SingleLiveEvent<FolderAction>()

    @JvmField
    var currentFolder: Folder2? = savedStateHandle.get("key_parcel_folder")

    /** The open folder, for Java callers that go through the accessors. */
    fun getCurrentFolder(): Folder2? = currentFolder

    fun setCurrentFolder(folder: Folder2?) {
        currentFolder = folder
    }
    /** The open folder, as the list adapter reads it. */
    val folder: Folder2? get() = currentFolder

    fun getSpecialFolders(): SpecialFoldersInfo = specialFoldersInfo

    /**
     * Read once from saved state under "MyStuff_Parent_Folder". Because it is a val, the parent is
     * fixed for the model's life. onWrapsLoaded copies the parent's sort and view settings onto
     * roll folders, and onFolderStateChanged checks the parent's first child.
     */
    val parentFolder: Folder2? = savedStateHandle.get("MyStuff_Parent_Folder")

    init {
        val hasData = savedStateHandle.get<Boolean>("HasData")
    }

    /**
     * Saves the open folder (via copy()), the parent, and whether a selection is held, so both
     * folders come back from savedStateHandle after recreation. A null folder or parent is
     * skipped, which leaves the value saved earlier in place.
     */
    override fun onPaused() {
        val folder = currentFolder
        if (folder != null) {
            savedStateHandle.set("key_parcel_folder", folder.copy())
        }
        val parent = parentFolder
        if (parent != null) {
            savedStateHandle.set("MyStuff_Parent_Folder", parent)
        }
        savedStateHandle.set(hasDataKey, !savedSelection.isEmpty())
    }

    override fun onOpen() {

    }

    override fun onRefresh() {

    }

    /**
     * Removal runs on the computation scheduler. onErrorComplete turns any error into completion,
     * so the rows are rebuilt and the folder reloaded even if the removal threw.
     */
    override fun onItemRemoved(item: MyStuffItem?) {
        val completable = Completable.fromCallable { removeFromCurrentFolder(item) }
            .subscribeOn(computationScheduler)
            .observeOn(mainScheduler)
            .onErrorComplete()
        // The rows are rebuilt without the item, then the folder is loaded again: a move or removal from the details
        // changes more than the item's row (a folder made for the move, the empty-folder message).
        addDisposable(completable.subscribe { updateBreadcrumbs(); loadFolder() })
    }

    /** Drops a removed item from the open folder's items (the list is rebuilt afterwards). */
    fun removeFromCurrentFolder(item: MyStuffItem?): Boolean =
        item != null && currentFolder?.items?.remove(item) == true

    /**
     * Gives the model its operation id and name, then starts the first profile fetch off the main
     * thread.
     */
    override fun onCreate() {
        super.onCreate()
        opId = AppUtils.generateRandomOpId()
        opName = "Retrieve Folder"

        viewModelScope.launch(backgroundDispatcher) {
            retrieveUser()
        }
    }

    /**
     * Final, so subclasses cannot override it. Each resume fetches the profile again, so
     * subscription checks see changes made while the screen was in the background.
     */
    final override fun onResume() {
        super.onResume()
        viewModelScope.launch(backgroundDispatcher) {
            retrieveUser()
        }
    }


    /**
     * Returns the same object as moveConfig.
     */
    final override fun getSelection(): ActionRequest? {
        return actionRequest
    }

    final override fun getCount(): Int {
        return selectionCount
    }

    /**
     * In this class no item counts as selected.
     */
    override fun isSelected(any: MyStuffItem) = false

    /**
     * False until a profile has loaded, and also when the profile carries no subscription.
     */
    fun isSubscriptionActive(): Boolean {
        return currentUser != null && currentUser!!.subscription != null && currentUser!!.subscription.isSubscribed
    }

    fun isFavoritesFolderSelected(): Boolean {
        return currentFolder != null && currentFolder!!.isFavoritesFolder
    }

    fun isOrganizationRootSelected(): Boolean {
        return currentFolder != null && currentFolder!!.isOrganizationRoot
    }


    fun isRecentFolderSelected(): Boolean {
        return currentFolder != null && currentFolder!!.isRecentFolder
    }

    fun isZentaVoSelected(): Boolean {
        return currentFolder?.isZentaVoFolder ?: false
    }

    /**
     * True only for the home folder, as specialFoldersInfo.isHomeFolder decides. loadFolder then
     * fetches that folder with an empty token, and onFolderStateChanged passes it to
     * fillFromFolder.
     */
    fun isSpecialFolderSelected(folder: Folder2?): Boolean {
        return specialFoldersInfo.isHomeFolder(folder)
    }

    fun isTrashSelected(folder: Folder2?): Boolean {
        return specialFoldersInfo.isTrashFolder(folder)
    }

    fun isEmailSelected(folder: Folder2?): Boolean {
        return specialFoldersInfo.isEmailFolder(folder)
    }

    fun isReviewLaterSelected(folder: Folder2?): Boolean {
        return specialFoldersInfo.isReviewLaterFolder(folder)
    }

    // The folder view asks these by the special folders' own names.

    fun isHomeFolder(folder: Folder2?): Boolean = specialFoldersInfo.isHomeFolder(folder)

    fun isEmailFolder(folder: Folder2?): Boolean = specialFoldersInfo.isEmailFolder(folder)

    fun isTrashFolder(folder: Folder2?): Boolean = specialFoldersInfo.isTrashFolder(folder)

    /** View state the folder fragment keeps here so it survives recreation. */
    var titleShrunk: Boolean = false
    var title: String? = ""
    var recentTitle: String? = null
    var favoritesTitle: String? = null
    var isTablet: Boolean = false
    var isRestored: Boolean = false

    /** The folder fragment hands the repositories in under these names. */
    var organizationRepo: OrganizationRepository
        get() = organizationRepository
        set(value) {
            organizationRepository = value
        }
    var recentsRepo: RecentRepository
        get() = recentRepo
        set(value) {
            recentRepo = value
        }
    var favRepo: FavoritesRepository
        get() = favoritesRepository
        set(value) {
            favoritesRepository = value
        }

    /** A folder to open, as the folder fragment observes it. */
    val folderOpened: SingleLiveEvent<Folder2>
        get() = folderOpenedEvent

    /** The rolls store, under the name the folder fragment hands it in by. */
    var rollsRepo: FileStore
        get() = fileStore
        set(value) {
            fileStore = value
        }

    /** The folder list of the screen, set by the folder fragment once its binding exists. */
    var folderListView: androidx.recyclerview.widget.RecyclerView? = null

    /** The path above the current folder (its ancestors), listed by the hierarchy popup. */
    val hierarchyFolders: List<Folder2>
        get() = currentFolder?.ancestors ?: emptyList()

    /** The folder a roll folder was opened from; its view type is the roll's. */
    val rollParentFolder: Folder2?
        get() = parentFolder

    /** Which folders count as special (home and the other fixed folders). */
    val folderRules: SpecialFoldersInfo
        get() = specialFoldersInfo

    fun isRecentView(): Boolean = isRecentFolderSelected()

    fun isFavoritesView(): Boolean = isFavoritesFolderSelected()

    fun isSharedWithMeView(): Boolean = specialFoldersInfo.isSharedFolder(currentFolder)

    /** True when the user's subscription was bought on another platform (Apple or Stripe). */
    fun isOnOtherPlatform(): Boolean = currentUser?.subscription?.isAppleOrStripe() ?: false

    // The folder fragment's view events; the ones that are the same as the events above are
    // those events under the fragment's names.
    val folderListVisible = SingleLiveEvent<Boolean>()
    val tabsVisible = SingleLiveEvent<Boolean>()
    /**
     * The same event as folderLoadingEvent, so every load that toggles loading also drives this
     * indicator.
     */
    val progressVisible: SingleLiveEvent<Boolean>
        get() = folderLoadingEvent
    open val refreshRequested: SingleLiveEvent<Void?> = SingleLiveEvent()
    val menuInvalidated = SingleLiveEvent<Void>()
    val itemsUpdated: SingleLiveEvent<ArrayList<Any>>
        get() = itemListEvent
    val hierarchyRequested = SingleLiveEvent<Void>()

    /** A tap on the shown folder's name (the home folder row): the folder hierarchy opens. */
    fun onNameClick() {
        // A Void event carries no value, so setting null is itself the signal.
        hierarchyRequested.value = null
    }

    /** A tap on the day-streak footer of the home folder: the streak details open. */
    fun onDayStreakClick() {
        // Nothing is sent when the open folder has no streak info.
        currentFolder?.streakInfo?.let { detailEvent.value = it }
    }
    val loadingDialogVisible = SingleLiveEvent<Boolean>()
    val tabSelected: SingleLiveEvent<Int>
        get() = recentTabEvent
    val folderSyncRequested: SingleLiveEvent<Folder2>
        get() = offlineFolderEvent
    val foldersSyncRequested: SingleLiveEvent<ArrayList<Folder2>>
        get() = folderItemsEvent
    val overlayCleared = SingleLiveEvent<Void>()
    val successRequested = SingleLiveEvent<Void>()
    val offlineAddedRequested = SingleLiveEvent<Void>()
    val offlineRemovedRequested = SingleLiveEvent<Void>()
    val upgradeRequested: SingleLiveEvent<FolderAction>
        get() = upgradeEvent
    val upgradePaymentRequested: SingleLiveEvent<FolderAction>
        get() = upgradeEvent2

    // The signals the folder coroutines (app/folderview/*Coroutine.kt) raise; their other names
    // are in app/folderview/FolderCoroutineAccessors.kt.

    /** The open folder's ancestors were loaded into it (loadAncestorsCoroutine). */
    val ancestorsChanged = SingleLiveEvent<Void>()

    /** The open folder's offline copy was removed. */
    val offlineFolderChanged = SingleLiveEvent<Void>()

    /** An item's offline copy changed (it was taken out of offline). */
    val offlineItemChanged = SingleLiveEvent<Void>()

    /** The offline status shown for the open folder changed. */
    val offlineStatusChanged = SingleLiveEvent<Void>()

    /** The item picked for an item action (being taken out of offline). */
    val selectedItem = SingleLiveEvent<MyStuffItem>()

    private val offlineItemSelectedEvent = SingleLiveEvent<MyStuffItem>()

    /** The item being taken out of offline. */
    fun offlineItemSelected(): SingleLiveEvent<MyStuffItem> = offlineItemSelectedEvent

    /** The roll folder's wraps were loaded and shown (RetrieveWrapsCoroutine). */
    val wrapsLoaded = SingleLiveEvent<Void>()

    /** What a member costs in the organization of the open organization root. */
    class OrganizationCostInfo {
        var memberCostGuidance: String? = null
    }

    /**
     * A single instance that lives as long as the model; organizationCostInfo returns it.
     */
    private val costInfo = OrganizationCostInfo()

    /** Filled in by organizationCostInfoCoroutine when an organization root opens. */
    fun organizationCostInfo(): OrganizationCostInfo = costInfo


    /**
     * Called after a load sets currentFolder, for example by recents, group folders and wraps. It
     * logs some opens, patches the folder, starts the organization cost lookup where it applies,
     * rebuilds the rows, and then posts the empty and refreshed events. retrieveGroupFolderForMe
     * calls it from a background coroutine, so the events it raises itself go out through
     * postValue.
     */
    open fun onFolderStateChanged() {
        if (isReviewLaterSelected(currentFolder)) {
            firebaseTracker.logEvent(null, "rl_open")
        } else if (isEmailSelected(currentFolder)) {
            firebaseTracker.logEvent(null, "emails_open")
        } else if (currentFolder != null && currentFolder!!.isExampleFolder && isSpecialFolderSelected(currentFolder?.parentFolder)) {
            firebaseTracker.logEvent(null, "example_open")
        }

        // If the parent's first child is a group folder and the open folder's first child is not,
        // a folder for "/mystuff/folders/group_folders" is inserted at the head of the open
        // folder's children. This changes the folder's own children list, not just the rows.
        val parent = parentFolder
        if (!parent?.children.isNullOrEmpty()) {
            val first = parent?.children?.get(0)
            if (first != null && first.isZentaVoFolder && currentFolder?.children?.firstOrNull()?.isZentaVoFolder != true) {
                currentFolder?.children?.add(0, Folder2.create("", "/mystuff/folders/group_folders"))
            }
        }

        // For a group folder the user administers, the view-all-items flag follows the folder's
        // view option. It is true only when folderView is exactly "view_all_items"; a null option
        // gives false.
        if (currentFolder != null && currentFolder!!.isGroupFolderAdmin) {
            currentFolder?.let {
                val folderView = it.viewOptions.folderView
                it.setViewAllItems(folderView != null && folderView.contentEquals("view_all_items"))
            }
        }

        // The home folder is handed to fillFromFolder together with specialFoldersInfo, the object
        // that every special-folder test in this class reads.
        if (isSpecialFolderSelected(currentFolder)) {
            SpecialFoldersInfoUtils.fillFromFolder(specialFoldersInfo, currentFolder!!)
        }
        // Only an organization root with an alias token starts the cost lookup. It runs in a
        // coroutine that itself launches another, so this method returns long before the lookup
        // ends.
        if (isOrganizationRootSelected() && currentFolder != null && currentFolder!!.hasAliasToken()) {
            currentFolder?.let { folder ->
                viewModelScope.launch(backgroundDispatcher) {
                    loadOrganizationCostInfo(folder)
                }
            }
        }
        updateBreadcrumbs()
        // Recents, favorites and empty folders always post emptyFolderEvent, whatever their
        // contents, and it is posted before the refreshed event.
        if (isRecentFolderSelected() || isFavoritesFolderSelected() || (currentFolder != null && currentFolder!!.isEmptyFolder())) {
            emptyFolderEvent.postValue(null)
        }
        folderRefreshedEvent.postValue(null)
    }

    /**
     * Builds every row for the open folder and posts them on itemListEvent. Rows come in this
     * order: one top marker; then a folder header and the folders (single, or grid chunks); then
     * either the wraps, or an item header, the items and a bottom margin. Nothing is posted when
     * no folder is open.
     */
    fun updateBreadcrumbs() {
        val folder = currentFolder ?: return
        val dimensions = folderDimensions
        val wraps = folderItems
        val info = specialFoldersInfo
        val hideHeader = hideTrashItemHeader
        // List mode requires layoutMode to be exactly "list" and ignoreListLayout to be off. In
        // any other case folders are chunked into groups of noOfFolderColumns.
        val listMode = folder.layoutMode.equals("list") && !ignoreListLayout
        val folders: ArrayList<Any> = ArrayList()

        // The home folder gets a half-empty spacer. Ordinary folders get a margin. Review-later,
        // trash, empty, group, recents, favorites, email and roll folders get a title row.
        if (info.isHomeFolder(folder)) {
            folders.add(FolderListItemType.HALF_EMPTY_VIEW)
        } else if (!info.isReviewLaterFolder(folder) && !info.isTrashFolder(folder) && !folder.isEmptyFolder()
            && !folder.isZentaVoFolder && !folder.isRecentFolder && !folder.isFavoritesFolder
            && !info.isEmailFolder(folder) && !folder.isRollFolder) {
            folders.add(FolderListItemType.INITIAL_FOLDER_MARGIN)
        } else {
            folders.add(FolderListItemType.SPECIAL_FOLDER_TITLE)
        }

        // In the home folder, in a folder inside home, or in the shared area, a roll folder
        // holding items is shown as a child folder. It is renamed with label_rolls_from_folder
        // formatted with this folder's name, and it takes this folder's path, access and shared
        // flag. It is then added to folder.folders, where the contains check keeps a later rebuild
        // from adding it again.
        if ((folder.isInHome(info) || info.isHomeFolder(folder) || folder.isInSharedArea(info))
            && folder.rollFolder != null && folder.rollFolder.itemCount > 0) {
            val rolls = folder.rollFolder
            rolls.setDisplayName(
                String.format(
                    Tallatia.instance.applicationContext.resources.getString(R.string.label_rolls_from_folder),
                    folder.name
                )
            )
            rolls.setParentPath(Folder2.pathFromToken(folder.token))
            rolls.setAccess(folder.access)
            rolls.setInSharedArea(folder.isInSharedArea(info))
            if (!folder.folders.contains(rolls)) {
                folder.folders.add(rolls)
            }
        }

        // Folders get a header row except in review-later, roll and group folders. In grid mode,
        // chunkIntoGroups packs them by the column count, and null chunks are dropped.
        if (folder.folders.size > 0.0) {
            if (!info.isReviewLaterFolder(folder) && !folder.isRollFolder && !folder.isZentaVoFolder) {
                folders.add(FolderListItemType.FOLDER_HEADER)
            }
            if (listMode) {
                folders.addAll(folder.folders)
            } else {
                folders.addAll(FolderUtils.chunkIntoGroups(dimensions.noOfFolderColumns, folder.folders).filterNotNull())
            }
        }

        // Wraps take the place of items only when the folder has no items and no more to page in.
        // In list mode an item header goes right before them. index always equals the list size at
        // that point, so the wraps go at the end.
        if (folder.getItems(info).size <= 0 && !folder.hasMoreItems()) {
            if (AppUtils.isNotEmpty(wraps)) {
                var index = folders.size
                if (listMode) {
                    folders.add(FolderListItemType.ITEM_HEADER)
                    index++
                }
                folders.addAll(index, wraps!!)
            }
        } else {
            // A review-later folder gets an item header only in list mode with hideTrashItemHeader
            // off. Every other folder with items always gets one.
            if (info.isReviewLaterFolder(folder)) {
                if (listMode && !hideHeader) {
                    folders.add(FolderListItemType.ITEM_HEADER)
                }
            } else {
                folders.add(FolderListItemType.ITEM_HEADER)
            }
            folders.addAll(folder.getItems(info))
            folders.add(FolderListItemType.ITEMS_BOTTOM_MARGIN)
        }
        // Example: a home folder in list mode with two folders and three items posts
        // HALF_EMPTY_VIEW, FOLDER_HEADER, the two folders, ITEM_HEADER, the three items, and
        // ITEMS_BOTTOM_MARGIN, assuming no roll folder is added.
        itemListEvent.postValue(folders)
    }

    /**
     * Closing the detail view only signals the screen; nothing is reloaded here.
     */
    override fun onItemClosed(item: MyStuffItem?) {
        closeEvent.setValue(null)
    }

    /**
     * && binds tighter than ||, so a plain load happens when no selection is open and none was
     * restored, or whenever savedSelection is empty. For example, selectionOpen true with an empty
     * savedSelection still loads.
     */
    open fun refreshFolder() {
        refreshEvent.setValue(true)
        if (!selectionOpen && !selectionRestored || savedSelection.isEmpty()) {
            loadFolder()
        } else {
            // give the list a moment before restoring the previous selection state
            val timer = Observable.timer(50L, TimeUnit.MILLISECONDS)
                .subscribeOn(computationScheduler)
                .observeOn(mainScheduler)
            // After 50 ms, on the main scheduler, the selection event is sent again, the offline
            // status is checked, selectionRestored is set, and the progress indicator is hidden.
            // No folder load happens on this path.
            addDisposable(timer.subscribe { _ ->
                folderSelectedEvent.postValue(null)
                updateOfflineContentStatus()
                selectionRestored = true
                folderLoadingEvent.setValue(false)
            })
        }
    }

    /**
     * Called from inside a background coroutine, but fetchLatestUserInfo launches its own
     * coroutine, so the outer one finishes at once.
     */
    private fun retrieveUser() {
        fetchLatestUserInfo(null)
    }

    /**
     * Chooses the source by folder kind, checked in this order: roll, group-folder view, any
     * folder other than recents and favorites, and finally recents or favorites. Each path is
     * asynchronous and returns at once; results arrive through currentFolder and the events.
     */
    fun loadFolder() {
        if (isRollFolder(currentFolder)) {
            // A roll folder refreshes the profile at the same time as the wraps load.
            fetchLatestUserInfo(null)
            viewModelScope.launch(backgroundDispatcher) {
                retrieveWraps()
            }
        } else if (isZentaVoSelected()) {
            firebaseTracker.logEvent(null, "swm_open")
            val opId = AppUtils.generateRandomOpId()
            // A fresh operation id for each load; this local hides the opId field.
            retrieveGroupFolderForMe(opId, "Retrieve group folders")
        } else if (!isRecentFolderSelected() && !isFavoritesFolderSelected()) {
            // The home folder is fetched with an empty token and other folders by their own token.
            // A non-home folder without a token, including no open folder, loads nothing.
            if (isSpecialFolderSelected(currentFolder)) {
                viewModelScope.launch(backgroundDispatcher) {
                    retrieveFolder("")
                }
            } else {
                val token = currentFolder?.token
                if (token != null) {
                    viewModelScope.launch(backgroundDispatcher) {
                        retrieveFolder(token)
                    }
                }
            }
        } else {
            // Recents and favorites share one screen, and the last path stored in settings decides
            // which one loads. The tab index is posted: 1 for favorites, 0 for recents. Any stored
            // path other than the favorites one, including none, opens recents.
            val lastPath = settingsStore.getLastRecentFavesPath()
            favoritesLoadingEvent.setValue(true)
            val isFavorites = lastPath == "/mystuff/recent-faves/favorites"
            val tabEvent = recentTabEvent
            if (isFavorites) {
                firebaseTracker.logEvent(null, "favorites_open")
                loadFavorites("Get Favorites", true)
                tabEvent.postValue(1)
            } else {
                firebaseTracker.logEvent(null, "recent_open")
                loadRecents(true)
                tabEvent.postValue(0)
            }
        }
    }

    /**
     * With reload true, it waits refreshDelayMs (350 ms); otherwise 0. It then runs
     * FavoriteStatusLookup on the io scheduler and delivers to FavoritesLoadCallback on the main
     * scheduler. That callback is also the disposable, so clearing the model stops it. The
     * favorites path is saved at once, before the load ends, so the next loadFolder opens
     * favorites even if this load fails.
     */
    fun loadFavorites(opName: String, reload: Boolean) {
        val delay = if (reload) refreshDelayMs.toLong() else 0L
        folderLoadingEvent.setValue(true)

        val lookup = FavoriteStatusLookup(this, opName)
        val obs = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .flatMap { lookup(it) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)

        val callback = FavoritesLoadCallback(this)
        obs.subscribe(callback)
        addDisposable(callback)

        settingsStore.setLastRecentFavesPath("/mystuff/recent-faves/favorites")
    }

    /**
     * Same timing as loadFavorites: 350 ms with reload, 0 without. The recent activity is fetched
     * on the io scheduler with a new operation id, and the recents path is saved immediately,
     * whatever the outcome.
     */
    fun loadRecents(reload: Boolean) {
        val delay = if (reload) refreshDelayMs.toLong() else 0L
        folderLoadingEvent.setValue(true)

        val obs = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .flatMap { _: Long ->
                recentRepo.getRecentFolder(AppUtils.generateRandomOpId())
            }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)

        // Registered through addDisposable, so clearing the model stops it. onStart does nothing,
        // because loading was already set to true before subscribing.
        val callback = object : ErrorCallback<RecentActivity>() {

            override fun onStart() {

            }

            // The folder view delivers on a background scheduler, so the events are posted.
            override fun onSuccess(recents: RecentActivity) {
                folderLoadingEvent.postValue(false)
                // Builds a synthetic recents folder, named with the screen's recents title.
                val recentsFolder: Folder2 = Folder2.create(recentTitle, "/mystuff/recent-faves/recent")
                recentsFolder.recentItems = recents.recentItems
                recentsFolder.recentFolders = recents.recentFolders
                recentsFolder.numRecentItems = AppUtils.isNotEmpty(recents.recentItems)
                recentsFolder.numRecentFolders = AppUtils.isNotEmpty(recents.recentFolders)

                // With no preferences loaded, no setting is found and the order and layout stay.
                val sort = AppUtils.findSettingByKey("recents_sort", preferencesResponse?.groups)
                if (sort != null && sort.value != null) {
                    AppUtils.applySortOrder(recentsFolder, sort.value as String)
                }

                // A stored layout value wins over the setting's default. With neither, the folder
                // keeps the layout that Folder2.create gave it.
                val layout = AppUtils.findSettingByKey("recents_view", preferencesResponse?.groups)
                if (layout != null) {
                    if (layout.value != null) {
                        recentsFolder.layoutMode = layout.value as String
                    } else if (layout.defaultValue != null) {
                        recentsFolder.layoutMode = layout.defaultValue as String
                    }
                }

                // The synthetic folder replaces currentFolder, so onFolderStateChanged and the row
                // rebuild treat it like any loaded folder.
                currentFolder = recentsFolder
                onFolderStateChanged()

                folderSelectedEvent.postValue(null)
            }

            override fun onError(error: ErrorResponse) {
                errors.postValue(error)
                folderLoadingEvent.postValue(false)
            }
        }
        obs.subscribe(callback)
        addDisposable(callback)

        settingsStore.setLastRecentFavesPath("/mystuff/recent-faves/recent")
    }

    /**
     * Posts true when the open folder has an offline copy that is not marked
     * "remove_from_offline". A missing copy or a failed lookup posts false, and nothing is posted
     * when no folder is open.
     */
    fun onOpenFolderMenu() {
        currentFolder?.let { folder ->
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    val offlineFolder = folderRepoKt.findOfflineFolder(folder.token)
                    if (offlineFolder != null && offlineFolder.offlineStatus != "remove_from_offline") {
                        offlineCheckEvent.postValue(true)
                    } else {
                        offlineCheckEvent.postValue(false)
                    }
                } catch (e: Exception) {
                    Logger2.d(e)
                    offlineCheckEvent.postValue(false)
                }
            }
        }
    }

    /**
     * On failure the old preferences stay and the error is only logged. Until this coroutine
     * finishes, readers still see the previous preferencesResponse.
     */
    fun reloadPreferences() {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                preferencesResponse = settingsStore.getPreferences()
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    /**
     * Skipped for trash, email, review-later, home, recents, favorites, group and roll folders.
     * For other folders it posts the folder's own offline copy. If the folder itself is not stored
     * but some of its items are, it posts the offline root folder instead. Nothing is posted
     * otherwise or on error.
     */
    fun updateOfflineContentStatus() {
        val folder: Folder2? = currentFolder
        val info = specialFoldersInfo

        if (!info.isTrashToken(folder?.token) && !info.isEmailToken(folder?.token)
            && !info.isReviewLaterToken(folder?.token) && !info.isHomeFolder(folder)
            && folder?.isRecentFolder != true && folder?.isFavoritesFolder != true
            && folder?.isZentaVoFolder != true && folder?.isRollFolder != true) {
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    val offlineFolder = folderRepoKt.findOfflineFolder(currentFolder?.token)
                    if (offlineFolder != null) {
                        offlineFolderEvent.postValue(offlineFolder)
                    } else {
                        val collection = offlineItemRepo.getByFolder(currentFolder?.token)
                        if (!collection.isNullOrEmpty()) {
                            // items of this folder are stored offline: report the offline folder
                            val offlineRoot = folderRepoKt.findOfflineFolder("/mystuff/folders/offline")
                            if (offlineRoot != null) {
                                offlineFolderEvent.postValue(offlineRoot)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger2.d(e)
                }
            }
        }
    }

    /**
     * Always launched on the main dispatcher, even when loadFolder calls it from a background
     * coroutine. retrieveFolderCoroutine receives the whole model along with the token.
     */
    private fun retrieveFolder(token: String) {
        viewModelScope.launch(mainDispatcher) { retrieveFolderCoroutine(this@BaseFolderViewModel, token) }

    }

    /**
     * Runs RetrieveWrapsCoroutine for this model on the background dispatcher.
     */
    private fun retrieveWraps() {
        viewModelScope.launch(backgroundDispatcher) { RetrieveWrapsCoroutine(this@BaseFolderViewModel).run() }

    }

    /**
     * Builds a synthetic group folder from the server's list, named after the open folder (or
     * empty if none), and forces a user grid layout. When preferences are loaded, the stored
     * "gfswm_sort" and "gfswm_view" settings are then applied. Loading is posted true at the start
     * and false in finally, so the indicator clears on success and on failure. A failure posts the
     * mapped error and leaves currentFolder unchanged if the fetch itself threw.
     */
    fun retrieveGroupFolderForMe(opId: String, opName: String) {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                folderLoadingEvent.postValue(true)
                val folders = folderRepoKt.getZentaVoForMe(opId, opName)
                var name = ""
                currentFolder?.let {
                    name = it.name
                }
                val zentaVo = Folder2.createGroupFolder(name, folders, !folders.isEmpty())
                val userLayout = FolderPreferences()
                userLayout.mode = "user"
                userLayout.userSettings = FolderViewSettings()
                zentaVo.folderPreferences = userLayout
                zentaVo.layoutMode = "grid"
                currentFolder = zentaVo
                val preferences = preferencesResponse
                if (preferences != null) {
                    val sort = AppUtils.findSettingByKey("gfswm_sort", preferences.groups)
                    if (sort != null && sort.value != null) {
                        AppUtils.applySortOrder(zentaVo, sort.value as String)
                    }
                    val layout = AppUtils.findSettingByKey("gfswm_view", preferences.groups)
                    // Sort preferences are reset to an empty user setting only when preferences
                    // are loaded, and only after the stored sort order has been applied.
                    currentFolder?.sortPreferences = SortPreferences()
                    currentFolder?.sortPreferences?.mode = "user"
                    currentFolder?.sortPreferences?.userSettings = SortOrder()
                    if (layout != null) {
                        if (layout.value != null) {
                            currentFolder?.layoutMode = layout.value as String
                        } else if (layout.defaultValue != null) {
                            currentFolder?.layoutMode = layout.defaultValue as String
                        }
                    }
                }
                onFolderStateChanged()
                folderSelectedEvent.postValue(null)
            } catch (e: Exception) {
                errors.postValue(ErrorMapper.fromException(e))
            } finally {
                folderLoadingEvent.postValue(false)
            }
        }
    }

    /**
     * blockingFirst waits on this background coroutine for the first profile. It throws if the
     * stream errors or completes empty, and the mapped error is then posted. boolStates brackets
     * the fetch and is cleared in finally. A given invite is posted on rollCreateEvent only after
     * currentUser is set.
     */
    fun fetchLatestUserInfo(invite: RollCreateData?) {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                boolStates.postValue(true)
                Logger2.e("UpdateUserProfile: fetchUser in fetchLatestUserInfo in BaseFolderView")

                val opId: String = AppUtils.generateRandomOpId()
                currentUser = profileRepo.observeProfile(opId, "Get Profile").blockingFirst()
                loadedEvent.postValue(null)

                if (invite != null) rollCreateEvent.postValue(invite)
            } catch (e: java.lang.Exception) {
                errors.postValue(ErrorMapper.fromException(e))
            } finally {
                boolStates.postValue(false)
            }
        }
    }

    /**
     * Launches organizationCostInfoCoroutine with the model and the folder on the background
     * dispatcher.
     */
    protected fun loadOrganizationCostInfo(folder: Folder2) {
        viewModelScope.launch(backgroundDispatcher) { organizationCostInfoCoroutine(this@BaseFolderViewModel, folder) }

    }

    /**
     * These detail-action and tab hooks do nothing in this class.
     */
    override fun onRename() {

    }

    override fun onDelete() {

    }

    override fun onShare() {}

    override fun onMove() {

    }

    override fun onDismiss() {

    }

    override fun onItemUpdated(item: MyStuffItem?) {

    }

    override fun onSuggestionsTabOpened(folder: Folder2?) {

    }

    companion object {

        /**
         * Whether the folder's rows can be re-ordered on the device after a sort change: any sort
         * but the manual order, which only the server knows.
         */
        @JvmStatic
        fun shouldResort(folder: Folder2?): Boolean {
            // Example: sortBy "name" gives true; "manual", null, or no folder gives false.
            return folder != null && folder.getSortBy() != null && folder.getSortBy() != "manual"
        }

        /**
         * Replaces folderItems with the loaded wraps and sorts them by the parent's sort field and
         * direction. It then copies the parent's sort preferences, customization, view options and
         * folder preferences onto the open folder, and onFolderStateChanged rebuilds the rows.
         * After an empty list nothing past the replacement runs, so the rows are not rebuilt.
         */
        @JvmStatic
        fun onWrapsLoaded(model: BaseFolderViewModel, wrapList: WrapList) {
            if (model.folderItems == null) {
                model.folderItems = ArrayList()
            }
            model.folderItems?.clear()
            model.folderItems?.addAll(wrapList.wraps)
            val items = model.folderItems
            if (items == null || !items.isEmpty()) {
                val parent = model.parentFolder
                var sortBy = parent?.sortBy
                // manual ordering is not applied to wraps
                if (sortBy.contentEquals("manual")) {
                    sortBy = "default"
                }
                Collections.sort(model.folderItems!!, Wrap.getComparator(sortBy, parent?.sortDirection))
                model.currentFolder?.sortPreferences = parent?.sortPreferences
                model.currentFolder?.isCustomized = parent != null && parent.isCustomized
                model.currentFolder?.viewOptions = parent?.viewOptions
                val preferences = parent?.folderPreferences
                // The parent's folder preferences are copied only when present, while the three
                // fields above are overwritten even when the parent, or its value, is null.
                if (preferences != null) {
                    model.currentFolder?.folderPreferences = preferences
                }
                model.onFolderStateChanged()
            }
        }

        /**
         * Null-safe roll test; loadFolder uses it to pick the wraps path.
         */
        @JvmStatic
        fun isRollFolder(folder: Folder2?): Boolean {
            return folder != null && folder.isRollFolder
        }
    }
}
