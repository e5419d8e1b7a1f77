/*
 * Drives the folder picker used to save, move, copy or upload content into a chosen folder,
 * turning the saved-state request parcels into one-shot UI events and server calls. onConfirm
 * records the picked folder as current, then routeInitialAction chooses one path: finish at once,
 * confirm a move, hand shared content to prepareSharedContent, or clear a folder flag. Saving goes
 * through saveLinkItem, which creates a note or link item and subscribes a callback tracked in
 * disposables. Upload work runs as jobs on backgroundDispatcher, reading the repositories and
 * events exposed at the end of the class.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.selectfolder

import analytics.AnalyticsTracker
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.errors.ErrorItem
import app.folderselect.AddUploadsToDbJob
import app.folderselect.FolderPickListener
import app.folderselect.ProceedUploadsJob
import app.items.ItemService2
import app.models.User
import app.folderselect.SaveFolderCallback
import app.folderselect.SaveResponseCallback
import app.folderselect.ScheduleUploadsJob
import app.folderselect.UpdateFolderCallback
import app.parcel.ActionRequest
import app.parcel.ItemHolder
import app.parcel.MediaDraft
import app.presentation.contracts.isOutOfSpace
import app.upload.UploadRequestDao
import attachment.Attachment
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import logging.Logger2
import media.ImageUploader
import org.json.JSONException
import org.json.JSONObject
import sharing.SharingType
import util.AppUtils

class SelectFolderViewModel(savedStateHandle: SavedStateHandle) : BaseFolderViewModel(savedStateHandle), FolderPickListener {

    /**
     * Set by prepareSharedContent (a temp copy of a shared image, or a URI parsed from the draft)
     * and by saveLinkItem for notes. It is then passed to createItem or createLinkItem, so it has
     * to be set before a save starts.
     */
    var attachmentUri: Uri? = null
    var analyticsTracker: AnalyticsTracker? = null
    /** The picker's analytics on analyticsTracker: plain events, and the save's context. */
    val analytics = PickerAnalytics()

    inner class PickerAnalytics {
        /** The flow the folder was picked in ("during_copy", "during_move", ...). */
        var context: String? = null

        fun trackEvent(eventName: String) {
            analyticsTracker?.logEvent(eventName)
        }

        /** Remembers the flow and logs the action ("save") with the flow as its source. */
        fun setContext(context: String, action: String) {
            this.context = context
            analyticsTracker?.logEventWithSource(action, context)
        }
    }
    /**
     * Must be assigned before uploadRepo is read, since that getter uses !! and throws
     * NullPointerException while this is null.
     */
    var fileUploader: UploadRequestDao? = null
    /**
     * Must be assigned before mediaRepo is read, for the same !! reason.
     */
    var preferenceStore: ImageUploader? = null
    val openEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val linkCreatedEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val cancelEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val progressEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val finishEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val errorEvent: SingleLiveEvent<ItemHolder> = SingleLiveEvent()
    val confirmMoveEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val showFolderPickerEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val showSaveOptionsEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val showImageSharingEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val showLinkSharingEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val uploadSuccessEvent: SingleLiveEvent<MutableList<UploadQueueResult>> = SingleLiveEvent()
    val uploadErrorEvent: SingleLiveEvent<MutableList<UploadQueueResult>> = SingleLiveEvent()
    val progressPercentEvent: SingleLiveEvent<Int?> = SingleLiveEvent()
    val folderListEvent: SingleLiveEvent<MutableList<UploadRequest>> = SingleLiveEvent()
    /**
     * Width at index 0 and height at index 1. prepareSharedContent replaces it with the draft's
     * size and saveLinkItem reads it, so it stays 0 by 0 when no draft set it.
     */
    var imageSize: IntArray = IntArray(2)
    /**
     * Filled by routeInitialAction with each shared URI as a string.
     */
    val selectedUris: ArrayList<String> = ArrayList<String>()
    /**
     * Read by handleUploadResult, which collects each entry's secondary error.
     */
    val uploadStatuses: ArrayList<UploadQueueResult> = ArrayList<UploadQueueResult>()
    val saveLink: MediaDraft?
    val sharingInfo: Attachment?
    val saveMetaData: SuggestionSaveMetaData?

    init {
        // moveConfig is the base's field; routeInitialAction and trackSelectionAnalytics both
        // branch on it.
        moveConfig = savedStateHandle.get<Any>("move_config") as ActionRequest?
        this.saveLink = savedStateHandle.get<Any>("save_link") as MediaDraft?
        this.sharingInfo = savedStateHandle.get<Any>("key_sharing_info") as Attachment?
        this.saveMetaData = savedStateHandle.get<Any>("key_save_meta_data") as SuggestionSaveMetaData?
        picker = true
    }

    public override fun onConfirm() {
        // currentFolder is set before routing because routeInitialAction, saveLinkItem and the
        // move check all read it.
        currentFolder = folder
        routeInitialAction()
        trackSelectionAnalytics()
    }

    override fun onDismiss() {
        cancelEvent.value = null
    }

    fun prepareSharedContent() {
        // Raised before any save work begins; handleUploadResult lowers it again when it reports
        // an error or success result.
        flagStates.value = true
        val attachment = sharingInfo
        val mimeType: String = AppUtils.getMimeType(attachment?.uri)
        val isImage = mimeType.contains("image")
        val draft = saveLink

        // The URI comes from the first matching case: an image copied to a temp file, else a
        // locked draft's label, else a hidden draft's url. In any other case it keeps its previous
        // value.
        if (isImage) {
            attachmentUri = AppUtils.copyToTempFile(attachment?.uri)
        } else if (draft?.locked == true) {
            attachmentUri = Uri.parse(draft.label)
        } else if (draft?.hidden == true) {
            attachmentUri = Uri.parse(draft.url)
        }

        // Shared files take precedence (uploaded); a shared link or note, or the draft when
        // nothing was shared, is saved directly.
        if (attachment != null && AppUtils.isNotEmpty(attachment.uris)) {
            showLinkSharingEvent.value = null
        } else if (draft != null) {
            // Example: a draft of 640 by 480 gives imageSize [640, 480], which saveLinkItem later
            // passes as the width and height.
            val size = IntArray(2)
            imageSize = size
            size[0] = draft.width
            size[1] = draft.height
            saveLinkItem()
        } else if (attachment != null) {
            saveLinkItem()
        }
    }

    val quickSaveTitle: String
        get() {
            // Any key other than the note or images keys, including null when there is no draft,
            // gives the link title.
            val key = saveLink?.year
            val title = when (key) {
                "key_saving_note" -> "Quick save note"
                "key_saving_images" -> "Quick save images"
                "key_saving_using_long_press" -> "Quick Save a link"
                else -> "Quick Save a link"
            }
            return title
        }

    fun handleUploadResult(e: Throwable?) {
        // Only the statuses' secondary errors are collected, so errors stays empty when no status
        // carries one.
        val errors = ArrayList<ErrorItem>()
        val statuses = uploadStatuses
        val secondaryErrors = ArrayList<ErrorItem>()

        for (status in statuses) {
            status.secondary?.let { secondaryErrors.add(it) }
        }
        errors.addAll(secondaryErrors)

        // An out-of-space failure reports the statuses as an error, and any secondary error
        // reports them through uploadSuccessEvent. Only otherwise are the uploads scheduled, so an
        // exception that is not out-of-space, with no secondary errors, still schedules. postValue
        // lets this run off the main thread.
        if (e != null && isOutOfSpace(e)) {
            uploadErrorEvent.postValue(statuses)
            flagStates.postValue(false)
        } else if (errors.isNotEmpty()) {
            uploadSuccessEvent.postValue(statuses)
            flagStates.postValue(false)
        } else {
            viewModelScope.launch(backgroundDispatcher) {
                ScheduleUploadsJob(this@SelectFolderViewModel).invokeSuspend()
            }
        }
    }

    fun routeInitialAction() {
        val config = moveConfig
        // A create-from-home request is matched case-insensitively and finishes before any shared
        // content is looked at.
        if (config != null && AppUtils.isNotBlank(config.action) && config.action.equals("key_create_item_from_home", ignoreCase = true)) {
            finishEvent.value = null
            return
        }
        if (moveConfig?.isCreateRoll == true || moveConfig?.isSelect == true) {
            finishEvent.value = null
            return
        }

        // Content shared into the app decides the next step by its kind.
        val attachment = sharingInfo
        if (attachment != null) {
            val uris = attachment.uris
            // Shared URIs take precedence over the save, move and other requests below: once any
            // are present the method returns after this block.
            if (uris != null && !uris.isEmpty()) {
                for (uri in uris) {
                    selectedUris.add(uri.toString())
                }
                // normalize runs only when kind is still null, so the kind checked next has had
                // the chance to be filled in.
                if (attachment.kind == null) {
                    attachment.normalize()
                }
                // Images go to the image-sharing step, while every other kind goes straight to
                // prepareSharedContent.
                when (attachment.kind) {
                    SharingType.IMAGE, SharingType.MULTIPLE_IMAGES -> showImageSharingEvent.value = null
                    else -> prepareSharedContent()
                }
                return
            }
        }

        if (moveConfig?.isSave == true) {
            prepareSharedContent()
            return
        }

        if (moveConfig?.isMove == true || moveConfig?.isCopy == true || moveConfig?.isCreateFolderShortcuts == true) {
            // Moving out of a group folder asks for confirmation only when the feature flag is on.
            // Otherwise it finishes exactly like every other move, copy or shortcut.
            if (AppUtils.isMovingOutOfGroupFolder(moveConfig!!, currentFolder!!)) {
                if (featureFlags.isEnabled("dsma_moving_content_out_of_group_folders")) {
                    confirmMoveEvent.value = null
                    return
                }
                finishEvent.value = null
                return
            }
            finishEvent.value = null
            return
        }

        if (moveConfig?.isSetAsFolderImage == true) {
            finishEvent.value = null
            return
        }

        // Only the include-folders request calls the server here. It clears the picked folder's
        // flag with a fresh operation id and subscribes off the main thread, and the callback is
        // added to disposables with the model's other subscriptions.
        if (moveConfig?.isIncludeFolders == true) {
            analytics.trackEvent("bu_set_cnt_excluded_folders_add")
            val selected = folder
            if (selected != null) {
                val single = folderRepo.updateItemFlag(selected.token, false, AppUtils.generateRandomOpId())
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                val callback = UpdateFolderCallback(this)
                single.subscribe(callback)
                disposables.add(callback)
            }
        }
    }

    fun trackSelectionAnalytics() {
        // Only the first matching flag sets the context, checked in the order copy, move, save,
        // shortcut, create-item. A request with none of these flags, or no request at all, leaves
        // context unchanged.
        val actionRequest = moveConfig
        if (actionRequest != null) {
            if (actionRequest.isCopy) {
                analytics.setContext("during_copy", "save")
            } else if (actionRequest.isMove) {
                analytics.setContext("during_move", "save")
            } else if (actionRequest.isSave) {
                analytics.setContext("during_add", "save")
            } else if (actionRequest.isCreateFolderShortcuts) {
                analytics.setContext("during_shortcut", "save")
            } else if (actionRequest.isCreateItemFromHome) {
                analytics.setContext("during_create_item", "save")
            }
        }
    }

    fun saveLinkItem() {
        val attachment = sharingInfo
        if (attachment != null && attachment.kind == null) {
            attachment.normalize()
        }
        val kind = attachment?.kind
        val draft = saveLink

        // A link or roll share, or a draft that has a path, goes on to the link save below. Any
        // other kind except a note shows the image-sharing prompt instead of saving, and that
        // includes a null kind when nothing was shared.
        if (kind != SharingType.LINK && kind != SharingType.ROLL && draft?.path.isNullOrEmpty()) {
            if (kind != SharingType.NOTE) {
                showImageSharingEvent.value = null
                return
            }
            // A note uses the first shared URI when there is one; otherwise it uses whatever
            // attachmentUri already held.
            if (AppUtils.isNotEmpty(attachment?.uris)) {
                attachmentUri = attachment?.uris?.get(0)
            }
            flagStates.value = true
            val single = itemService.createItem(
                "note",
                draft?.name ?: "",
                draft?.mimeType ?: "",
                attachmentUri,
                currentFolder?.token ?: "",
                currentFolder?.name ?: "",
                "quicksave",
                AppUtils.generateRandomOpId(),
                quickSaveTitle
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val callback = SaveResponseCallback(this)
            single.subscribe(callback)
            disposables.add(callback)
            return
        }

        val path: String
        val favorite: String
        val saveType: String
        // A shared attachment saves its url as a favorite, of type url_only, and marks the draft
        // favorite too. Without one, the draft's path is saved unfavorited, typed
        // suggestion_quicksaved when save metadata exists and quicksave otherwise.
        if (attachment != null) {
            path = attachment.url ?: ""
            favorite = "yes"
            draft?.favorite = "yes"
            saveType = "url_only"
        } else {
            path = draft?.path ?: ""
            saveType = if (saveMetaData != null) "suggestion_quicksaved" else "quicksave"
            favorite = "no"
        }

        val metaData = saveMetaData
        var jsonObject: JSONObject? = null
        // Malformed feedback JSON is logged, and the save goes on with no details rather than
        // failing.
        if (!metaData?.feedbackDetailsJson.isNullOrEmpty()) {
            try {
                jsonObject = JSONObject(metaData?.feedbackDetailsJson!!)
            } catch (e: JSONException) {
                Logger2.error("Exception unpacking json: ", e)
                jsonObject = null
            }
        }
        flagStates.value = true
        val size = imageSize
        // Arguments are positional. A null draft sends nulls for its fields, and a missing current
        // folder sends an empty token.
        val single = itemService.createLinkItem(
            draft?.name,
            draft?.mimeType,
            path,
            draft?.thumbnail,
            size[0],
            size[1],
            attachmentUri?.toString(),
            draft?.description,
            draft?.source,
            draft?.category,
            draft?.subtitle,
            draft?.artist,
            draft?.tags,
            currentFolder?.name,
            currentFolder?.token ?: "",
            "",
            draft?.author,
            favorite,
            favorite,
            favorite,
            saveType,
            metaData?.sourceType,
            metaData?.sourceId,
            metaData?.feedbackType,
            metaData?.feedbackValue,
            jsonObject,
            AppUtils.generateRandomOpId(),
            quickSaveTitle
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val callback = SaveFolderCallback(this)
        single.subscribe(callback)
        disposables.add(callback)
    }

    override fun onBack() {
        // The new-folder request is posted on linkCreatedEvent, which createFolderEvent exposes
        // under its other name.
        linkCreatedEvent.value = null
    }

    /** The signed-in user the picker's header tile is drawn for (the base's currentUser). */
    val user: User?
        get() = currentUser

    /** The signed-in user's preferences (the base's preferencesResponse), for the cellular-upload check. */
    val account: PreferencesResponse?
        get() = preferencesResponse

    /** The item service the screen hands over as itemRepo (FolderFragment's ItemService2). */
    val itemService: ItemService2
        get() = itemRepo as ItemService2

    /** The upload queue the upload jobs read and fill (set by the fragment as fileUploader). */
    val uploadRepo: UploadRequestDao
        get() = fileUploader!!

    /** Stores picked images before they are uploaded (set by the fragment as preferenceStore). */
    val mediaRepo: ImageUploader
        get() = preferenceStore!!

    /** The temp copy of a shared image made in prepareSharedContent. */
    val imageTempUri: Uri?
        get() = attachmentUri

    /**
     * Asks the screen to open the create-folder dialog inside the current folder: the footer's
     * new-folder button (onBack) posts it as linkCreatedEvent.
     */
    val createFolderEvent: SingleLiveEvent<Void>
        get() = linkCreatedEvent

    /** The number of uploads scheduled into the picked folder, posted by ScheduleUploadsJob. */
    val uploadCompletedEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    /** An uploaded image whose size is to be read before the link is saved with it. */
    val imageUploadedEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /** True until the picker has loaded its folder once; a recreated view does not reload. */
    val pendingInitialLoad: Boolean
        get() = !hasInitialized

    /** Loads the current folder (or its recent / favorites tab) and marks the first load done. */
    fun reload() {
        hasInitialized = true
        loadFolder()
    }

    /** Fills the current folder's ancestors from the server, for the header's path. */
    suspend fun loadAncestors() {
        // Without a current folder nothing is fetched. A reply that is not a Folder2, or that has
        // no ancestors, leaves the old ancestors in place, and any exception goes to postError
        // instead of escaping.
        val folder = currentFolder ?: return
        try {
            val withAncestors = folderRepoKt.getAncestors(folder.token, AppUtils.generateRandomOpId()) as? Folder2
            val ancestors = withAncestors?.ancestors
            if (ancestors != null) {
                folder.ancestors = ancestors
            }
        } catch (e: Exception) {
            postError(e)
        }
    }

    /** Stores the picked attachment and queues its uploads into the current folder. */
    suspend fun proceedUploads() {
        ProceedUploadsJob(this).invokeSuspend()
    }

    /** Hands every stored upload to the upload scheduler and reports how many were scheduled. */
    suspend fun scheduleUploads() {
        ScheduleUploadsJob(this).invokeSuspend()
    }

    companion object {
        @JvmStatic
        fun uploadInBackground(model: SelectFolderViewModel, uploadItem: UploadItem?) {
            // The job runs on the model's background dispatcher inside viewModelScope, so it is
            // cancelled when the model is cleared.
            val scope = model.viewModelScope
            val dispatcher = model.backgroundDispatcher
            scope.launch(dispatcher) {
                AddUploadsToDbJob(model, uploadItem).invokeSuspend()
            }
        }
    }
}
