package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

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
