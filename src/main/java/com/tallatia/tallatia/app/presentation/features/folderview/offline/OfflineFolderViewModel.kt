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
import app.folderview.offline.CheckFolderUpdatesCoroutine
import app.folderview.offline.RetrieveOfflineFolderCoroutine
import util.ItemType
import util.PollingInterval

/**
 * ViewModel for Offline Folder.
 */
class OfflineFolderViewModel(savedStateHandle: SavedStateHandle) : BaseFolderViewModel(savedStateHandle), ItemActionListener {
    /**
     * Runs before the property initialisers below, so folder is set from the saved bundle first; a
     * missing entry leaves it null and folder-dependent work does nothing.
     */
    init {
        folder = savedStateHandle.get<Folder2>("key_parcel_folder")
    }
    val closeEvent = SingleLiveEvent<Void?>()
    val backEvent = SingleLiveEvent<Void?>()
    val openItemEvent = SingleLiveEvent<MyStuffItem?>()
    val openNoteEvent = SingleLiveEvent<MyStuffItem?>()
    val viewImageEvent = SingleLiveEvent<MyStuffItem?>()
    val shareItemEvent = SingleLiveEvent<MyStuffItem?>()
    val openChecklistEvent = SingleLiveEvent<MyStuffItem?>()
    val downloadEvent = SingleLiveEvent<DownloadRequest?>()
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

    override fun pollForChanges() {
        pollingState.value = true
        // Reads as (!isLoading && !isViewRestored) || loadedItems.isEmpty(): an empty list always
        // reloads, even while loading or after restore.
        if (!isLoading && !isViewRestored || loadedItems.isEmpty()) {
            folder?.let {
                viewModelScope.launch(backgroundDispatcher) {
                    RetrieveOfflineFolderCoroutine(this@OfflineFolderViewModel, it).invoke()
                }
            }
        } else {
            // The 50 ms timer defers the restore handling off the current call before emitting
            // restoredEvent.
            val o =
                Single.timer(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(mainScheduler).observeOn(computationScheduler)
            addClearDisposable(
                o.subscribe {
                    restoredEvent.postValue(null)
                    isViewRestored = true
                    refreshingState.value = false
                    Logger2.info("OfflineFolderViewModel - Restoring view, polling for changes. isGoingBack=$isGoingBack")
                    // When returning from a child folder the update check is skipped. isGoingBack
                    // is reset only inside this branch, so once true it stays true here.
                    if (!isGoingBack) {
                        checkAndUpdateFolder2()
                        isGoingBack = false
                    }

                    // Notify when the current folder is an offline folder
                    folder?.run{
                        if(isOfflineFolder()){
                          folderAvailableEvent.postValue(null)
                        }
                    }

                })

        }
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
                CheckFolderUpdatesCoroutine(
                    this@OfflineFolderViewModel,
                    it
                ).invoke()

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
                if (isNotSyncComplete(item) && item.source.localSourceUrl
                        .isNullOrEmpty()
                ) {
                    notSyncedEvent.postValue(null)
                } else {
                    downloadEvent.postValue(DownloadRequest(item, item.source.localSourceUrl))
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
                        folder1.getSortedItemsFor(currentSortOption())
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
                folder.layout.setSource("user")
                folder.layout.setLayout(setting.folderLayout)
                folder.sortOptions.setSource("user")
                folder.sortOptions.setSort(setting.sort)
            }
            folder.layout.setSource("user")
            folder.sortOptions.setSource("user")
        }
    }
}
