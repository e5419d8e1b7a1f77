package com.tallatia.tallatia.app.presentation.features.folderview.offline

import app.mystuff.folder2.FolderAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cards.ItemActionListener
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import app.folderview.DownloadRequest
import app.errors.ErrorMapper
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import logging.Logger2
import app.drarotro.OfflineFolderSettingsRepo
import app.folderview.offline.checkFolderUpdates
import app.folderview.offline.retrieveOfflineFolderCoroutine
import util.ItemType
import util.PollingInterval
import androidx.lifecycle.MutableLiveData
import app.folderview.offline.RecyclerViewIndexesWrapper
import app.folderview.offline.resyncAllOfflineContentCoroutine
import app.folderview.offline.setLayoutTypeCoroutine
import app.folderview.offline.updateSortOrderCoroutine
import app.folderview.offline.toggleReactions
import app.models.User
import com.tallatia.tallatia.app.data.models.Wrap

/**
 * ViewModel for Offline Folder.
 */
class OfflineFolderViewModel(savedStateHandle: SavedStateHandle) : BaseFolderViewModel(savedStateHandle), ItemActionListener {
    /**
     * Runs before the property initialisers below, so folder is set from the saved bundle first; a
     * missing entry leaves it null and folder-dependent work does nothing.
     */
    init {
        currentFolder = savedStateHandle.get<Folder2>("key_parcel_folder")
    }
    val backEvent = SingleLiveEvent<Void?>()
    val openItemEvent = SingleLiveEvent<MyStuffItem?>()
    val openNoteEvent = SingleLiveEvent<MyStuffItem?>()
    val viewImageEvent = SingleLiveEvent<MyStuffItem?>()
    val shareItemEvent = SingleLiveEvent<MyStuffItem?>()
    val openChecklistEvent = SingleLiveEvent<MyStuffItem?>()
    val downloadEvent = SingleLiveEvent<DownloadRequest?>()
    /** A document to open from its offline copy: the item and its local file URL. */
    val linkOpened = SingleLiveEvent<Pair<MyStuffItem, String>>()
    val refreshCompleteEvent = SingleLiveEvent<Void?>()
    val openRollEvent = SingleLiveEvent<Void?>()
    val openLinkEvent = SingleLiveEvent<Void?>()
    val openLinkSourceEvent = SingleLiveEvent<Void?>()
    val openUrlEvent = SingleLiveEvent<String?>()
    val downloadedEvent = SingleLiveEvent<Void?>()
    val itemChangedEvent = SingleLiveEvent<Void?>()
    val showErrorEvent = SingleLiveEvent<Void?>()
    val notSyncedEvent = SingleLiveEvent<Void?>()
    val folderAvailableEvent = SingleLiveEvent<Void?>()
    var isRefreshing = false
    var isCheckInProgress = false
    var isGoingBack = false

    /**
     * How often the open folder is polled for changes; chosen on the first resume and kept after.
     */
    var pollInterval: PollingInterval? = null

    lateinit var offlineFolderSettingsRepo: OfflineFolderSettingsRepo


    override fun onFolderDeleted(folder: SuggestedLink) {
    }

    override fun onFolderShared(folder: SuggestedLink) {
    }

    override fun onFolderOpened(folder: SuggestedLink) {
    }

    override fun onItemStarred(item: MyStuffItem) {
        onItemSelected(item)
    }

    override fun onItemDownloaded(item: MyStuffItem) {
        downloadedEvent.postValue(null)
    }

    override fun onItemShared(item: MyStuffItem) {
        if (user != null && !user!!.hasAccess())
            folderActionEvent.postValue(FolderAction.GENERIC)
        else
            shareItemEvent.postValue(item)
    }

    override fun onItemRenamed(item: MyStuffItem) {

    }

    override fun onItemDeleted(item: MyStuffItem) {
        itemChangedEvent.postValue(null)
    }

    override fun onItemMoved(newFolder: Folder2, item: MyStuffItem) {

    }

    override fun onItemRestored(item: MyStuffItem) {
        itemChangedEvent.postValue(null)
    }

    override fun onItemOpened(item: MyStuffItem) {
        if (user != null && !user!!.hasAccess())
            folderActionEvent.postValue(FolderAction.GENERIC)
        else
            openItemEvent.postValue(item)
    }

    fun pollForChanges() {
        pollingState.value = true
        // Reads as (!isLoading && !isViewRestored) || loadedItems.isEmpty(): an empty list always
        // reloads, even while loading or after restore.
        if (!isLoading && !isViewRestored || loadedItems.isEmpty()) {
            folder?.let {
                viewModelScope.launch(backgroundDispatcher) {
                    retrieveOfflineFolderCoroutine(it)
                }
            }
        } else {
            // The 50 ms timer defers the restore handling off the current call before emitting
            // restoredEvent.
            val restoreTimer =
                Single.timer(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(mainScheduler).observeOn(computationScheduler)
            addClearDisposable(
                restoreTimer.subscribe {
                    restoredEvent.postValue(null)
                    isViewRestored = true
                    refreshingState.value = false
                    Logger2.info("OfflineFolderViewModel - Restoring view, polling for changes. isGoingBack=$isGoingBack")
                    // When returning from a child folder the update check is skipped. isGoingBack
                    // is reset after each restore, so only that return skips the check.
                    if (!isGoingBack) {
                        checkAndUpdateFolder2()
                    }
                    isGoingBack = false

                    // Notify when the current folder is an offline folder
                    folder?.run{
                        if(isOfflineFolder()){
                          folderAvailableEvent.postValue(null)
                        }
                    }

                })

        }
    }

    // ---- Shared folder-view state this screen reads under its own names ----

    /** The signed-in user (the base view model's currentUser). */
    val user: User?
        get() = currentUser

    /** Asks for the upgrade screen when an action needs a plan the user lacks. */
    val folderActionEvent: SingleLiveEvent<FolderAction>
        get() = upgradeEvent

    /** True while a poll for changes runs. */
    val pollingState = MutableLiveData<Boolean>()

    /** True while the pull-to-refresh spinner shows. */
    val refreshingState = MutableLiveData<Boolean>()

    var isLoading = false
    var isViewRestored = false

    val loadedItems: ArrayList<Any>
        get() = items

    /** The view was restored from the kept items instead of reloaded. */
    val restoredEvent = SingleLiveEvent<Void?>()

    /** The items the media viewer pages through, filled before it opens. */
    val viewerStore = MediaViewerStore()

    fun mediaViewerStore(): MediaViewerStore = viewerStore

    /**
     * The images and videos of the open folder, in display order, for the media viewer.
     */
    class MediaViewerStore {
        val items = ArrayList<MyStuffItem>()

        fun addItem(item: MyStuffItem) {
            if (!items.contains(item)) {
                items.add(item)
            }
        }
    }

    // ---- What the offline screen (OfflineFolderFragment) and its coroutines use ----

    /** True while the open folder loads from the offline store. */
    val loading = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean>
        get() = loading

    /** The open folder is no longer in the offline store (it was removed). */
    val folderNotFound = SingleLiveEvent<Void?>()
    val folderDeleted: SingleLiveEvent<Void?>
        get() = folderNotFound

    val itemDeleted = SingleLiveEvent<MyStuffItem>()
    val folderSettingsUpdated = SingleLiveEvent<Void?>()
    val layoutUpdated = SingleLiveEvent<Void?>()
    val rootEmptyHint: SingleLiveEvent<Void?>
        get() = emptyState
    val emptyFolderHint: SingleLiveEvent<Void?>
        get() = folderAvailableEvent
    val emptyState = SingleLiveEvent<Void?>()
    val emptyStateShown: SingleLiveEvent<Void?>
        get() = emptyState
    val foldersChanged = SingleLiveEvent<Void?>()
    val folders = MutableLiveData<List<Folder2>>()
    val noNetworkShown = SingleLiveEvent<Void?>()
    val itemClicked = SingleLiveEvent<MyStuffItem>()
    val detailsOpened = SingleLiveEvent<MyStuffItem>()
    val menuRequested = SingleLiveEvent<Boolean>()
    val commentsUnsupported = SingleLiveEvent<Void?>()
    val reactionsUnsupported = SingleLiveEvent<Void?>()
    val itemInserted = SingleLiveEvent<Int>()
    val rangeChanged = SingleLiveEvent<RecyclerViewIndexesWrapper>()
    val rangeRemoved = SingleLiveEvent<RecyclerViewIndexesWrapper>()

    val backNavigation: SingleLiveEvent<Void?>
        get() = backEvent
    // Posted with the item only, never null.
    @Suppress("UNCHECKED_CAST")
    val noteOpened: SingleLiveEvent<MyStuffItem>
        get() = openNoteEvent as SingleLiveEvent<MyStuffItem>
    // Posted with the item only, never null.
    @Suppress("UNCHECKED_CAST")
    val imageViewed: SingleLiveEvent<MyStuffItem>
        get() = viewImageEvent as SingleLiveEvent<MyStuffItem>
    // Posted with the item only, never null.
    @Suppress("UNCHECKED_CAST")
    val checklistOpened: SingleLiveEvent<MyStuffItem>
        get() = openChecklistEvent as SingleLiveEvent<MyStuffItem>
    val webLinkOpened: SingleLiveEvent<String?>
        get() = openUrlEvent
    val rollOpenFailed: SingleLiveEvent<Void?>
        get() = openRollEvent
    val linkFailed: SingleLiveEvent<Void?>
        get() = openLinkEvent
    val linkInProgress: SingleLiveEvent<Void?>
        get() = openLinkSourceEvent
    val pendingDownloadShown: SingleLiveEvent<Void?>
        get() = notSyncedEvent
    override val refreshRequested: SingleLiveEvent<Void?>
        get() = itemChangedEvent
    /** An offline folder is shown: the screen starts listening for deletions. */
    val receiverRegistered: SingleLiveEvent<Void?>
        get() = folderAvailableEvent

    /** The folder's contents changed since the last look; the list is rebuilt. */
    var contentsChanged = false
    var hasPendingRefresh = false
    /** The folder this screen opened with is still to be loaded from the offline store. */
    val hasPendingLoad: Boolean
        get() = !folderLoaded

    val pollSettings: PollingInterval?
        get() = pollInterval

    /** The open folder's items (wraps) as last loaded. */
    val wraps: ArrayList<Wrap>?
        get() = folderItems

    /** Shows or hides the reactions row of the open folder ("show"/"hide") and stores the choice. */
    suspend fun toggleReactions(folder: Folder2, op: String) {
        val reaction = kotlin.jvm.internal.Ref.ObjectRef<String>()
        reaction.element = op
        toggleReactions(this, folder, reaction)
    }

    fun showNote(item: MyStuffItem) {
        openNoteEvent.value = item
    }

    fun showChecklist(item: MyStuffItem) {
        openChecklistEvent.postValue(item)
    }

    fun showDetails(item: MyStuffItem) {
        detailsOpened.setValue(item)
    }

    /** Opens an item the way its type is opened offline. */
    fun openItem(item: MyStuffItem) {
        onItemSelected(item)
    }

    fun retryLoad() {
        pollForChanges()
    }

    fun reloadItems() {
        isViewRestored = false
        pollForChanges()
    }

    fun updateViews() {
        foldersChanged.postValue(null)
    }

    fun refreshReactions() {
        foldersChanged.postValue(null)
    }

    /** Applies the stored offline layout and sort of this folder to it. */
    suspend fun setFolderSettings(folder: Folder2?) {
        if (folder != null) {
            loadFolderSettings(this, folder)
        }
    }

    /** After a load, a layout or sort change: the open folder's list is built again and shown. */
    fun refreshFolderState() {
        onFolderStateChanged()
        foldersChanged.postValue(null)
    }

    suspend fun resyncAllOfflineContent() {
        resyncAllOfflineContentCoroutine()
    }

    suspend fun setLayoutType(folder: Folder2, layoutType: String) {
        setLayoutTypeCoroutine(folder, layoutType)
    }

    suspend fun updateSortOrder(folder: Folder2, sortBy: String?, direction: String?) {
        updateSortOrderCoroutine(folder, sortBy ?: "", direction ?: "")
    }

    /** Removes the open folder's offline copy; the screen then cancels its sync work and goes back. */
    suspend fun removeFolderFromOffline() {
        val current = currentFolder ?: return
        folderRepoKt.deleteFolder(current)
        val settings = offlineFolderSettingsRepo.getSettings(current.token)
        if (settings != null) {
            offlineFolderSettingsRepo.deleteSettings(settings)
        }
        folderNotFound.postValue(null)
    }

    /** Removes one item's offline copy; the screen then cancels its download work. */
    fun removeItemFromOffline(item: MyStuffItem) {
        offlineItemRepo.deleteByTokens(hashSetOf(item.getToken()))
        itemDeleted.postValue(item)
    }

    fun checkAndUpdateFolder2() {
        // Guards against overlapping checks; the flag itself is set and cleared by
        // CheckFolderUpdatesCoroutine, not here.
        if (isCheckInProgress) {
            Logger2.info("OfflineFolderViewModel - checkAndUpdateFolder() already in progress. Skipping duplicate call. ")
            return
        }
        folder?.let {
            viewModelScope.launch(backgroundDispatcher) {
                checkFolderUpdates(
                    this@OfflineFolderViewModel,
                    it
                )

            }
        }
    }

    override fun onItemSelected(item: MyStuffItem) {
        when (item.itemType) {
            ItemType.AUTHORED_ROLL, ItemType.ROLL -> {
                openRollEvent.postValue(null)
            }

            ItemType.YOUTUBE_VIDEO,
            ItemType.LINK -> {
                // Priority: failed links open the link screen, then a stored local URL is opened
                // directly, then in-progress, complete or empty-status articles open their source;
                // otherwise nothing happens.
                if (item.isFailed) openLinkEvent.postValue(null) else if (!item.andLocalLinkUrl.isNullOrEmpty()) openUrlEvent.postValue(
                    item.andLocalLinkUrl
                ) else if (item.isInProgress || item.isComplete || item.isArticleStatusEmpty())
                    openLinkSourceEvent.postValue(null)
            }

            // Set synchronously with value, unlike the other events here, so this must be called
            // on the main thread.
            ItemType.NOTE -> openNoteEvent.value = item

            ItemType.OTHER_DOCUMENT,
            ItemType.PDF,
            ItemType.WORD,
            ItemType.EXCEL,
            ItemType.POWERPOINT -> {
                // Documents that are not synced can still open if a local source URL exists.
                if (isNotSyncComplete(item) && item.source.andLocalSourceUrl
                        .isNullOrEmpty()
                ) {
                    notSyncedEvent.postValue(null)
                } else {
                    linkOpened.postValue(Pair(item, item.source.andLocalSourceUrl))
                }
            }

            ItemType.AUDIO,
            ItemType.IMAGE -> {
                if (isNotSyncComplete(item)) notSyncedEvent.postValue(null)
                else viewImage(item)
            }

            ItemType.VIDEO -> {
                if (isNotSyncComplete(item)) notSyncedEvent.postValue(null)
                else if (item.hasVideoMimeType()) viewImage(item)
                else onItemShared(item)
            }

            ItemType.CHECKLIST -> openChecklistEvent.postValue(item)

            else -> {}
        }
    }

    fun viewImage(item: MyStuffItem) {
        if (isNotSyncComplete(item)) {
            notSyncedEvent.postValue(null)
        } else {
            folder?.let { folder1 ->
                boolStates.value = true
                viewModelScope.launch (backgroundDispatcher) {
                    try {
                        // Fills the media viewer store with the folder's items in the current sort
                        // order before opening the viewer, so the viewer can page through them.
                        folder1.getSortedItemsFor(specialFoldersInfo)
                            .forEach { mediaViewerItem -> mediaViewerStore().addItem(mediaViewerItem) }

                        viewImageEvent.postValue(item)

                    } catch (e: Exception) {
                        Logger2.error(e)
                        errors.postValue(ErrorMapper.fromException(e))
                    } finally {
                        // Always clears the busy state, whether loading the items succeeded or
                        // failed.
                        boolStates.postValue(false)
                    }
                }
            }
        }
    }

    companion object {

        fun isNotSyncComplete(item: MyStuffItem): Boolean {
            // Any label other than exactly "sync_complete", including null, counts as not synced.
            return "sync_complete" != item.extraLabel
        }

        // Applies the stored offline folder settings (layout and sort) to the folder
        suspend fun loadFolderSettings(
            folderViewModel: OfflineFolderViewModel,
            folder: Folder2
        ) {
            val setting =
                folderViewModel.offlineFolderSettingsRepo.getSettings(
                    folder.token
                )
            // Without stored settings the folder keeps its own layout and sort; either way both
            // sources end as "user" after the unconditional calls below.
            if (setting != null) {
                folder.layout.mode = "user"
                folder.layout.userSettings = setting.folderLayout
                folder.sortOptions.mode = "user"
                folder.sortOptions.userSettings = setting.sort
            }
            folder.layout.mode = "user"
            folder.sortOptions.mode = "user"
        }
    }
}

/**
 * Offline copies are a paid feature: a user without a premium, pro or teams plan is sent to the
 * upgrade screen instead.
 */
internal fun User.hasAccess(): Boolean = hasPremiumSubscription()
