/*
 * Drives the note screen: it holds the open note, its folder, any image picked but not yet saved,
 * and the editor's text and focus, and turns view events into item, lock, favourite and trash
 * requests whose results update the view. Editing depends on holding a server lock. requestLock or
 * onGrabLockClick obtain it, enterEditMode swaps the item-polling timer for a 30-second
 * lock-renewal timer, and exitEditMode swaps them back. While a field is being edited, a 10-second
 * autosave timer calls updateNote, which also runs on pause, back press and menu clicks. onResume
 * restarts the timers that onStop disposes. The companion helpers swap in server copies of the
 * item and put focus back after a lock arrives.
 */
package com.tallatia.tallatia.app.presentation.features.note.presenters

import app.models.User
import app.parcel.ActionRequest
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.net.Uri
import app.data.folder.ItemApi
import api.errors.ErrorItem
import api.errors.ErrorResponse
import app.notes.presenter.NoteSaveSubscriber
import notescreen.NotePresenter
import notes.callouts.NoteCallOuts
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.app.data.models.FavoriteResponse
import com.tallatia.tallatia.app.data.models.FavoritesItem
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.base.BasePresenter
import com.tallatia.tallatia.app.presentation.features.dialogs.models.ShareAction
import com.tallatia.tallatia.mystuff.data.ActionResponse
import com.tallatia.tallatia.mystuff.data.ApiResponse
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.FolderContents
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.data.RollResponse
import com.tallatia.tallatia.mystuff.data.RollTokens
import app.errors.ErrorCallback
import app.errors.ErrorMapper
import app.dispatch.FavoritesRepository
import androidx.lifecycle.LifecycleRegistry
import folderactions.FolderActionType
import app.zentavo.ZentaVoRepo
import app.util.ColorSpanReplacer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import app.tasks.ItemInFolder
import app.links.UrlLinkHandler
import lock.LockInfo
import logging.Logger
import media.picker.MediaPickerOptions
import app.content2.DataLoadException
import app.items.ItemService
import app.items.ItemRepositoryImpl
import notescreen.NoteView
import app.notes.presenter.NoteLoadCallback
import app.notes.presenter.NoteParentSubscriber
import app.notes.presenter.NotePollSubscriber
import app.notes.presenter.NoteRetrieveSubscriber
import androidx.lifecycle.Lifecycle
import app.notice.NoticeType
import app.items.ItemService2
import app.items.MyStuffDao
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import app.trash.TrashService
import util.AppUtils
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

open class NoteScreenPresenter(
    @JvmField val itemService: ItemService,
    @JvmField val myStuffDao: MyStuffDao,
    @JvmField val itemApi: ItemApi,
    @JvmField val trashService: TrashService,
    @JvmField val zentaVoRepo: ZentaVoRepo,
    @JvmField val favoritesRepo: FavoritesRepository,
    @JvmField val specialFolders: SpecialFoldersInfo,
    @JvmField val urlLinkHandler: UrlLinkHandler,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val facebookTracker: FacebookTracker,
    @JvmField val appsFlyerTracker: AppsFlyerTracker,
    @JvmField val uiStyle: UiStyle,
    @JvmField val callOuts: NoteCallOuts,
    @JvmField val itemRepository: ItemRepositoryImpl
) : BasePresenter<NoteView>(), NotePresenter {

    /**
     * The note on screen. Most methods dereference it with !!, so setInputData (via init) must run
     * before any view event. replaceItem swaps in newer server copies.
     */
    @JvmField var currentItem: MyStuffItem? = null
    /**
     * The folder the note was opened from. setNoteHeaderInfo, setItemPollInterval, onImageClick
     * and onOpenInFolderClick dereference it with !!. onParentFolderUpdated can replace it.
     */
    @JvmField var folder: Folder2? = null
    /**
     * Path or URL of the note's current image, sent with every save and create. It comes from the
     * local path for local-only notes or the image URL otherwise, and becomes "" when the image is
     * removed.
     */
    @JvmField var imagePath: String? = null
    /**
     * Image the user picked that has not been saved yet. Non-null means updateNote and createNote
     * upload it. It is reset after a successful save and dropped when a pending server image
     * (lockSource) is used instead.
     */
    @JvmField var imageUri: Uri? = null
    /**
     * Pixel size of the picked image, sent alongside imageUri. Both this and imageHeight go back
     * to 0 on removal and after a successful save.
     */
    @JvmField var imageWidth = 0
    @JvmField var imageHeight = 0
    /**
     * Autosave subscription created by setNoteSaveInterval. A null or disposed value means
     * autosave is off, and onTitleEdited and onDescriptionChanged test exactly that before
     * starting a new one.
     */
    @JvmField var noteSaveTimer: ErrorCallback<Long>? = null
    /**
     * Read only by applySelectionFocus for the "is_new_note_workflow" focus key.
     */
    @JvmField var isNewNote = false
    /**
     * Viewer-mode polling subscription from setItemPollInterval. enterEditMode and onStop dispose
     * it.
     */
    @JvmField var itemPollTimer: ErrorCallback<Long>? = null
    /**
     * Edit-mode subscription that calls renewLock every 30 seconds. exitEditMode and onStop
     * dispose it.
     */
    @JvmField var renewLockTimer: ErrorCallback<Long>? = null
    /**
     * Set by initViews before the first setNoteData. updateTitlePlaceholder shows the empty-title
     * placeholder only once this is true.
     */
    @JvmField var viewFlag = false
    /**
     * Option keys handed to the media picker. "6_no_image" is added whenever the note has an image
     * and removed when the image is removed. onBackPressed resets the list to three fixed keys.
     */
    @JvmField val mediaOptions = MediaPickerOptions()

    // "yes" once the user removed the image of the note
    @JvmField var imageRemoved: String? = null
    /**
     * Editor HTML as last reported by the view or loaded from the item.
     * getSanitizedDescriptionText and setNoteHeaderInfo use it with !!, so it has to stay
     * non-null. setNoteData assigns it from the item's description.
     */
    @JvmField var descriptionHtml: String? = ""
    /**
     * Title text kept by restoreState and written back to the view in onProfileReceived.
     */
    @JvmField var tertiaryText: String? = ""
    /**
     * Marks changes that isNoteModified cannot see by comparing text, such as an image picked or
     * removed. It is cleared only after a successful save.
     */
    @JvmField var hasNoteChanged = false
    /**
     * Coordinates of the previous touch point. onTouchPoint compares the new point against them
     * and then overwrites them.
     */
    @JvmField var offsetX = 0f
    @JvmField var offsetY = 0f
    /**
     * Chooses between description and title focus in the "is_new_note_workflow" branch of
     * applySelectionFocus.
     */
    @JvmField var isNotePristine = false
    /**
     * The first onResume only clears this flag. Every later resume restarts the timers and focus.
     */
    @JvmField var isFirstResume = true
    /**
     * Which editor field has focus. These flags decide what checkAndRequestLock asks for, what
     * onResume restores and when the autosave timer stops itself.
     */
    @JvmField var titleSelected = false
    @JvmField var descriptionSelected = false
    /**
     * Set by skipSaveOnPause. While true, onPause does not save the note.
     */
    @JvmField var pollFlag = false
    /**
     * True between onPause and onResume. Focus callbacks are ignored and save results are not
     * applied to the view while it is set.
     */
    @JvmField var isPaused = false
    /**
     * Tracks whether the background mask is shown. Every branch that shows or hides the mask
     * updates it.
     */
    @JvmField var isInBackground = false
    /**
     * Keeps requestLock from starting a second request while one is in flight. Both result
     * callbacks clear it.
     */
    @JvmField var fetchingLock = false
    /**
     * Image info taken from a DataLoadException when a save or create fails. The next save sends
     * its URL instead of imageUri. A success, a new image or clearPendingImage clears it.
     */
    @JvmField var lockSource: ImageInfo? = null
    @JvmField var titleHtml: String? = ""
    @JvmField var secondaryText: String? = ""
    @JvmField var labelText: String? = ""
    /**
     * Becomes true once the title placeholder has been hidden, and keeps updateTitlePlaceholder
     * from showing it again. isTitlePlaceholderHidden returns it.
     */
    @JvmField var savedFlag = false
    /**
     * For online notes, updateTitlePlaceholder does nothing while this is false.
     */
    @JvmField var saveRequested = false
    /**
     * Set by restoreState. onProfileReceived redraws the restored views once and then clears it.
     */
    @JvmField var loadFlag = false
    @JvmField var lockOwnerName: String? = ""
    /**
     * Set in onProfileReceived from the local database lookup and reported by
     * hasPendingLockRequest.
     */
    @JvmField var isLockRequestPending = false

    /**
     * Expects "x,y" with two float values; anything else throws. The first test compares y against
     * x of the same point, not the move distance. For example, "100,110" gives |110-100| = 10 <
     * 22, so onSmallMove is called. With the previous point at 100,150, "100,200" keeps x and
     * moves y by 50, so onVerticalMove is called. A point that changes both coordinates triggers
     * no move callback.
     */
    override fun onTouchPoint(point: String) {
        val pointStringArray = point.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val distance = 22
        val newx = pointStringArray[0].toFloat()
        val newy = pointStringArray[1].toFloat()
        if (abs(newy - newx) < distance) {
            view.onSmallMove(point)
        } else {
            if (newx == offsetX) {
                if (abs(newy - offsetY) > 0f) {
                    view.onVerticalMove(point)
                }
            } else if (newy == offsetY && abs(newx - offsetX) > 0f) {
                view.onHorizontalMove(point)
            }
        }
        // Stored on every call, including small moves, so the next call compares against this
        // point.
        offsetX = newx
        offsetY = newy
    }

    override fun onInfoClick() {
        view.showInfo()
    }

    /**
     * Sends the current item's image URL and full size to the chosen folder with a fresh operation
     * id. Success is reported only in onComplete, and onNext values are ignored. It needs
     * currentItem with an image.
     */
    override fun saveImageToFolder(folderArg: Folder2) {
        view.showProgress()
        val observer = object : ErrorCallback<Folder2>() {
            override fun onComplete() {
                view.hideProgress()
                view.notifyItemUpdated(currentItem)
                view.onImageSavedToFolder()
            }

            override fun onNext(folder: Folder2) {
            }

            override fun onError(error: ErrorResponse) {
                view.hideProgress()
                view.showNotice(error, NoticeType.ERROR, error.getStatusCode())
            }
        }
        itemApi.saveImage(
            folderArg,
            currentItem!!.getImage().getUrl(),
            currentItem!!.getImage()!!.fullWidth,
            currentItem!!.getImage()!!.fullHeight,
            AppUtils.generateRandomOpId()
        )
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(observer)
        // One-shot requests are registered with addViewDisposable. The periodic timers further
        // down use addResumeDisposable instead.
        addViewDisposable(observer)
    }

    override fun onShareOptionsClick() {
        view.showShareOptions()
        view.hideBottomMenu()
    }

    override fun onMetadataClick() {
        view.showMetadata(currentItem!!.getMetadata())
    }

    /**
     * Three things happen here. The current item is written to the local database, with the Result
     * discarded by NoOpFetchObserver. The item is then read back by id to set
     * isLockRequestPending. Finally, when restoreState armed loadFlag, the header, title,
     * description and image are redrawn from the kept state.
     */
    override fun onProfileReceived(user: User) {
        super.onProfileReceived(user)
        // Result(false) is produced when there is no item, so the write is skipped instead of
        // throwing.
        val displayInfo = Observable.fromCallable { Result(currentItem?.let { myStuffDao.updateItem(it); true } ?: false) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
        val fetchObserver = NoOpFetchObserver()
        displayInfo.subscribe(fetchObserver)
        addViewDisposable(fetchObserver)
        // An exception thrown inside the callable, for example from a null currentItem, goes to
        // the observer's onError, which ignores it.
        val source = Observable.fromCallable {
            myStuffDao.getById(
                currentItem!!.getId()
            )
        }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
        val savedItemObserver = object : DisposableObserver<MyStuffItem>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(stuffItem: MyStuffItem) {
                // Any item delivered for this id counts as a pending lock request.
                val isLockRequestPending = stuffItem != null
                this@NoteScreenPresenter.isLockRequestPending = isLockRequestPending
            }
        }
        source.subscribe(savedItemObserver)
        addViewDisposable(savedItemObserver)

        // restore the views after the screen was recreated
        if (loadFlag) {
            // The header is redrawn from the stored item before title and description, since
            // setNoteHeaderInfo decides whether edit controls and the mask are shown.
            if (currentItem != null) {
                Logger.log("NoteViewer: restoreViewsVisibility() -> setNoteHeaderInfo()")
                setNoteHeaderInfo(
                    currentItem!!.getLockInfo(),
                    currentItem!!.getLastUpdateTime(),
                    currentItem!!.getContributor()
                )
            }
            // The mask is only brought back in line with the kept isInBackground flag; the flag
            // itself keeps its value.
            if (isInBackground) {
                isInBackground = true
                view.showBackgroundMask()
            } else {
                isInBackground = false
                view.hideBackgroundMask()
            }
            updateTitlePlaceholder(tertiaryText)
            view.setTitle(tertiaryText)
            view.setDescription(
                descriptionHtml,
                isNoteEditable(currentItem)
            )
            // Image precedence: an unsaved picked image first, then the removal marker (which
            // clears the image), then the item's own image. Local-only notes load that image from
            // its local path and online notes from its URL.
            val uri = imageUri
            if (uri != null) {
                view.showImage(uri)
            } else if (AppUtils.isNotEmpty(imageRemoved)) {
                if (imageRemoved.equals("yes", ignoreCase = true)) {
                    view.clearImage()
                }
            } else {
                val item = currentItem
                if (item != null && item.getImage() != null) {
                    if (isLocalOnly()) view.loadImage(
                        currentItem!!.getImage(),
                        currentItem!!.getImage().localPath
                    ) else view.loadImage(currentItem!!.getImage(), currentItem!!.getImage().getUrl())
                }
            }
            // Favourite, reaction and colour are redrawn. If the note still holds a lock, edit
            // mode resumes, which stops polling and starts the renewal timer.
            refreshItemState()
            if (hasLock()) {
                enterEditMode()
            }
            // Cleared so that later profile deliveries do not redraw over the user's edits.
            loadFlag = false
        }
    }

    override fun onImageClick() {
        view.openImage(folder!!.getTitle(), currentItem!!.getImage().getUrl())
    }

    /**
     * Redraws everything from currentItem, so unsaved editor text is replaced by the last known
     * server copy.
     */
    override fun onDiscardChangesClick() {
        setNoteData(currentItem!!)
        view.onChangesDiscarded()
    }

    override fun onAddOptionsClick() {
        view.showAddOptions()
        view.hideBottomMenu()
    }

    override fun getCurrentFolder(): Folder2? {
        return folder
    }

    override fun onRedoClick() {
        view.redo()
    }

    /**
     * Redraws from currentItem and returns to viewer mode, switching the timers back to polling.
     * The lock itself is not released here.
     */
    override fun onCancelEditClick() {
        setNoteData(currentItem!!)
        exitEditMode()
    }

    /**
     * False for local-only notes, for trashed or non-editable items, and for notes in a special
     * folder. A null item passes the item checks, and a null folder counts as editable.
     */
    fun isNoteEditable(item: MyStuffItem?): Boolean {
        if (isLocalOnly()) {
            return false
        }
        if (item != null && (item.isTrashed() || !item.isEditable())) {
            return false
        }
        val currentFolder = folder
        return currentFolder == null || !currentFolder.isSpecialFolder(specialFolders)
    }

    /**
     * Builds a single-item "copy" request, with the action type given as the enum ordinal, and
     * lets the view pick the destination.
     */
    override fun onCopyClick() {
        if (currentItem != null) {
            val msgActionRequest = ActionRequest()
            msgActionRequest.action = "copy"
            msgActionRequest.setFolder(folder)
            msgActionRequest.type = FolderActionType.COPY_ITEM.ordinal
            msgActionRequest.itemCount = 1
            val itemIds: MutableList<String> = ArrayList()
            itemIds.add(currentItem!!.getId())
            msgActionRequest.itemIds = ArrayList(itemIds)
            view.showCopyDestination(msgActionRequest)
        }
    }

    /**
     * Local-only notes just redraw and stay in viewer mode. Online notes fetch the parent folder,
     * with an empty item id, and NoteParentSubscriber handles the answer.
     */
    override fun onEditClick() {
        if (isLocalOnly()) {
            onCancelEditClick()
        } else {
            view.showEditProgress()
            val parentId = currentItem!!.getParentId()
            val itemId = ""
            val userDeviceId = AppUtils.generateRandomOpId()
            val source = itemApi.fetchParentFolder(parentId, itemId, userDeviceId, "Edit note")
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
            val observer = NoteParentSubscriber(this)
            source.subscribe(observer)
            addViewDisposable(observer)
            val item = currentItem
            if (item != null) {
                updateTitlePlaceholder(item.getName())
            }
        }
    }

    /**
     * Asks for the lock only while a field has focus. The focus key goes along so
     * applySelectionFocus can put the cursor back once the lock arrives.
     */
    fun checkAndRequestLock() {
        if (titleSelected) {
            Logger.log("NoteViewer: checkAndRequestLock() - focus is on title")
            requestLock("is_title_selected")
        } else if (descriptionSelected) {
            Logger.log("NoteViewer: checkAndRequestLock() - focus is on description")
            requestLock("is_description_selected")
        } else {
            Logger.log("NoteViewer: checkAndRequestLock() - user is not editing. return.")
        }
    }

    /**
     * Takes over a lock that the current user holds elsewhere; the focus handlers show the prompt
     * that leads here. On success, a server copy with a newer lastUpdateTime fully replaces the
     * note, and otherwise only the header is redrawn. Then the item is swapped, edit mode starts
     * and focus is restored.
     */
    override fun onGrabLockClick(focus: String) {
        view.showProgress()
        val observer = object : ErrorCallback<MyStuffItem>() {
            override fun onComplete() {
            }

            override fun onNext(updatedItem: MyStuffItem) {
                Logger.log("NoteViewer: onGrabLockClick() - onNext()")
                view.hideProgress()
                val cachedItem: MyStuffItem? = currentItem
                // a newer version on the server replaces the local note data
                if (updatedItem.getLastUpdateTime() != null && cachedItem != null && cachedItem.getLastUpdateTime() != null &&
                    updatedItem.getLastUpdateTime()!!.toLong() > currentItem!!.getLastUpdateTime()!!.toLong()
                ) {
                    setNoteData(updatedItem)
                } else {
                    Logger.log("NoteViewer: onGrabLockClick() -> setNoteHeaderInfo(); onNext()")
                    setNoteHeaderInfo(
                        updatedItem.getLockInfo(),
                        updatedItem.getLastUpdateTime(),
                        updatedItem.getContributor()
                    )
                }
                Logger.log("NoteViewer: onGrabLock() lockId = " + describeLockState(updatedItem))
                replaceItem(this@NoteScreenPresenter, updatedItem)
                enterEditMode()
                applySelectionFocus(this@NoteScreenPresenter, focus)
            }

            override fun onError(error: ErrorResponse) {
                view.hideProgress()
                view.showError(error)
                // On 403 the lock info is replaced with an empty LockInfo, so hasLock turns false,
                // the header is redrawn and the screen goes back to viewer mode. Any other error
                // only resets focus.
                if (error.getStatusCode() == 403) {
                    currentItem!!.setLockInfo(LockInfo("", "", "", "", "", null))
                    Logger.log("NoteViewer: onGrabLockClick() -> setNoteHeaderInfo(); onError()")
                    setNoteHeaderInfo(
                        currentItem!!.getLockInfo(),
                        currentItem!!.getLastUpdateTime(),
                        currentItem!!.getContributor()
                    )
                    exitEditMode()
                } else {
                    view.resetFocus()
                }
            }
        }
        val itemId = currentItem!!.getId()
        val userDeviceId = AppUtils.generateRandomOpId()
        itemService.grabLock(itemId, userDeviceId)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(observer)
        addViewDisposable(observer)
    }

    /**
     * Trashed items and special folders get a read-only message. Otherwise the colour is stored
     * and drawn only when a folder is set and the item's current colour is above 0, so a note with
     * colour 0 never changes here. refreshItemState calls this with the item's own colour to
     * redraw it.
     */
    override fun onColorSelected(color: Int) {
        val item = currentItem
        if (item != null && (item.isTrashed() || folder!!.isSpecialFolder(specialFolders))) {
            view.showReadOnlyMessage()
        } else if (folder != null && currentItem!!.getColor() > 0) {
            currentItem!!.setColor(color)
            view.refreshColor()
            view.setNoteColor(color)
        }
    }

    /**
     * Viewer mode: edit buttons and mask are hidden, polling restarts, and the renewal and
     * autosave timers are disposed. Their fields keep the disposed subscriptions.
     */
    fun exitEditMode() {
        view.hideEditButtons()
        isInBackground = false
        view.hideBackgroundMask()
        view.setViewerMode(true)
        view.clearEditFocus()
        // setItemPollInterval disposes any running poll first, so repeated calls leave one timer.
        setItemPollInterval()
        if (renewLockTimer != null) {
            Logger.log("NoteViewer: renewLockObserver.dispose()")
            renewLockTimer!!.dispose()
        }
        disposeNoteSaveTimer()
    }

    /**
     * Only disposes the timer and leaves the field set. Callers check isDisposed to decide whether
     * to start a new one.
     */
    fun disposeNoteSaveTimer() {
        if (noteSaveTimer != null) {
            Logger.log("NoteViewer: disposeNoteSaveTimer()")
            noteSaveTimer!!.dispose()
        }
    }

    override fun isDescriptionSelected(): Boolean {
        return descriptionSelected
    }

    override fun getSecondaryText(): String? {
        return secondaryText
    }

    /**
     * The mirror of exitEditMode: polling stops and lock renewal starts. The save timer is left to
     * the text-change handlers.
     */
    fun enterEditMode() {
        view.showEditButtons()
        view.setViewerMode(false)
        view.onEditModeEntered()
        if (itemPollTimer != null) {
            Logger.log("NoteViewer: ItemPollingObserver.dispose()")
            itemPollTimer!!.dispose()
        }
        setRenewLockPollInterval()
    }

    override fun onFormatClick() {
        view.showFormatting()
    }

    override fun onLabelOptionsClick() {
        view.showLabelOptions()
        view.hideBottomMenu()
    }

    /**
     * Does nothing for non-editable notes. Otherwise it shows the edit buttons and the background
     * mask, and records the mask in isInBackground.
     */
    fun showEditControls() {
        if (isNoteEditable(currentItem)) {
            view.showEditButtons()
            isInBackground = true
            view.showBackgroundMask()
        }
    }

    override fun onPrintClick() {
        view.print()
    }

    /**
     * Creates a new note in the default folder from the on-screen title, the sanitized description
     * and the image fields. On success, closeAfterSave decides between leaving the screen and
     * returning to viewer mode through onCancelEditClick.
     */
    override fun createNote(closeAfterSave: Boolean) {
        view.showProgress()
        val observer = object : DisposableObserver<Any>() {
            override fun onComplete() {
            }

            override fun onError(error: Throwable) {
                view.hideProgress()
                // When the failure wraps a DataLoadException, its image info is kept in lockSource
                // so the next attempt can reuse the image already on the server.
                if (error is CompositeException) {
                    for (thr in error.exceptions) {
                        if (thr is DataLoadException) {
                            lockSource = thr.imageInfo
                        }
                    }
                }
                val errorResponse = ErrorMapper.fromThrowable(error)
                view.showNotice(errorResponse, NoticeType.ERROR, errorResponse.getStatusCode())
            }

            override fun onNext(response: Any) {
                view.hideProgress()
                view.onNoteCreated()
                lockSource = null
                if (closeAfterSave) {
                    view.exitNote(currentItem)
                } else {
                    onCancelEditClick()
                }
            }
        }
        // Image URL choice: a pending server image wins and the local URI is dropped. Otherwise
        // the current item's image source id is used, or "" when there is none.
        val pendingImage = lockSource
        val imageUrl: String?
        if (pendingImage != null) {
            imageUri = null
            imageUrl = pendingImage.getUrl()
        } else {
            val item = currentItem
            imageUrl = if (item != null && item.getImage() != null && AppUtils.isNotEmpty(currentItem!!.getImage().getSourceId())) {
                currentItem!!.getImage().getSourceId()
            } else {
                ""
            }
        }
        itemRepository.createNote(
            view.getTitleText(),
            getSanitizedDescriptionText(),
            imageUri,
            imagePath,
            imageWidth,
            imageHeight,
            specialFolders.defaultFolderId,
            imageUrl,
            AppUtils.generateRandomOpId()
        )
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(observer)
        addViewDisposable(observer)
    }

    override fun getTitleHtml(): String? {
        return titleHtml
    }

    /**
     * Turns editor HTML into the stored form. Line separators, <p> and </p> are removed,
     * "<li></li><li>" is collapsed, &nbsp; becomes a no-break space, and strike tags become s
     * tags. For example, "<p>Hi&nbsp;<strike>x</strike></p>" becomes "Hi" + U+00A0 + "<s>x</s>".
     * The length before and after is logged.
     */
    fun getSanitizedDescriptionText(): String {
        Logger.log("NoteViewer: getSanitizedDescriptionText() before sanitization count = " + descriptionHtml!!.length)
        var html: String = descriptionHtml!!
        if (html.length > 0) {
            // The line separator is used as a regex, and removing it first lets the lazy font
            // pattern below match text that spanned lines.
            html = Regex(System.lineSeparator()).replace(html, "")
            html = Regex("<p>").replace(html, "")
            html = Regex("</p>").replace(html, "")
            html = Regex("<li></li><li>").replace(html, "<li><li>")
            html = Regex("&nbsp;").replace(html, "\u00A0")
                .replace("<strike>", "<s>")
                .replace("</strike>", "</s>")
            // Matches <font color="#..."> with 3 to 6 hex digits and its shortest inner text.
            // ColorSpanReplacer builds the replacement for each match.
            val pattern = Regex("<font\\s+color=\"(#[0-9A-Fa-f]{3,6})\">(.*?)</font>")
            html = pattern.replace(html, ColorSpanReplacer)
        }
        // A description consisting only of "<br>" is treated as empty, just as
        // onDescriptionChanged treats it.
        if (html == "<br>") {
            return ""
        }
        Logger.log("NoteViewer: getSanitizedDescriptionText() after sanitization count = " + html.length)
        return html
    }

    /**
     * Copies the note to the chosen folder. A null destination id or an empty item id sends
     * nothing. If the response carries item errors, they are shown as a notice, but onItemCopied
     * is still called.
     */
    override fun copyToFolder(folderArg: Folder2) {
        val destinationId = folderArg.getId()
        if (destinationId != null) {
            val item = currentItem
            if (item != null && AppUtils.isNotEmpty(item.getId())) {
                val itemIds: MutableList<String> = ArrayList()
                itemIds.add(currentItem!!.getId())
                val rollTokens = RollTokens()
                rollTokens.setItemIds(itemIds)
                val observer = object : ErrorCallback<ActionResponse>() {
                    override fun onComplete() {}

                    override fun onNext(response: ActionResponse) {
                        val results = response.getErrors()
                        if (results != null && results.getErrors() != null && results.getErrors().size > 0) {
                            view.showNotice(results, NoticeType.NOTICE, 0)
                        }
                        view.onItemCopied()
                    }

                    override fun onError(error: ErrorResponse) {
                        view.showNotice(error, NoticeType.ERROR, error.getStatusCode())
                    }
                }
                itemApi.copyItems(
                    rollTokens,
                    AppUtils.generateRandomOpId(),
                    destinationId
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                addViewDisposable(observer)
            }
        }
    }

    override fun isTitleSelected(): Boolean {
        return titleSelected
    }

    /**
     * Only stores the arguments. The log records title and description lengths, never their text.
     */
    override fun setInputData(item: MyStuffItem?, folderArg: Folder2?, isNewNoteArg: Boolean) {
        currentItem = item
        folder = folderArg
        isNewNote = isNewNoteArg
        Logger.log(
            "NoteViewer: initializing the input data title length - " +
                (if (item != null && item.getName() != null) item.getName().length.toString() else "item name is null") +
                " description length - " +
                (if (item != null && item.getDescription() != null) item.getDescription().length.toString() else "item description is null")
        )
    }

    /**
     * A null folder is ignored. A less colourful style or a paid folder saves right away.
     * Otherwise the "dsma_saving_folder_images" flag decides between an upgrade prompt and saving.
     */
    override fun onSaveImageToFolder(folderArg: Folder2?) {
        if (folderArg != null) {
            if (uiStyle.isLessColorful) {
                saveImageToFolder(folderArg)
            } else if (folderArg.isPaid()) {
                saveImageToFolder(folderArg)
            } else if (isFeatureFlagEnabled("dsma_saving_folder_images")) {
                view.showUpgradePrompt(folderArg)
            } else {
                saveImageToFolder(folderArg)
            }
        }
    }

    /**
     * Holding a lock means the item's lock info has a non-empty id. Edit mode, saving, onResume
     * and releaseLock all depend on this test.
     */
    fun hasLock(): Boolean {
        val item = currentItem
        return item != null && item.getLockInfo() != null && AppUtils.isNotEmpty(currentItem!!.getLockInfo().getId())
    }

    /**
     * Compares the stored name with the on-screen title and the stored description with the
     * sanitized editor HTML, or reports hasNoteChanged. For example, a stored "Hi" and editor
     * "<p>Hi</p>" sanitize to the same text, so the description counts as unchanged.
     */
    fun isNoteModified(): Boolean {
        val item = currentItem
        return item != null && (item.getName() != view.getTitleText() ||
            currentItem!!.getDescription() != getSanitizedDescriptionText() || hasNoteChanged)
    }

    override fun onDetailsClick() {
        val item = currentItem
        if (item != null) {
            view.showDetails(item)
        }
    }

    override fun setSecondaryText(html: String?) {
        secondaryText = html
    }

    /**
     * Local-only notes show a message, and trashed items or special folders do nothing. In
     * all-items and search views, the shared folder object gets the item's parent id before it is
     * handed to the view.
     */
    override fun onOpenInFolderClick() {
        if (isLocalOnly()) {
            view.showOfflineMoveMessage()
            return
        }
        val item = currentItem
        if (item != null && (item.isTrashed() || folder!!.isSpecialFolder(specialFolders))) {
            return
        }
        if (folder!!.isAllItemsView() || folder!!.isSearchView()) {
            folder!!.setParentId(currentItem!!.getParentId())
        }
        view.openItemInFolder(
            ItemInFolder(
                folder!!,
                currentItem!!
            )
        )
    }

    /**
     * With a lock id, the lock is renewed on the server. Status "locked" leaves edit mode and
     * either shows the lock-lost dialog, when there are unsaved changes, or redraws the header.
     * Status "unlocked" asks for a new lock if a field has focus. Other statuses only update the
     * item. Errors are ignored. Without a lock id, it goes straight to checkAndRequestLock.
     */
    fun renewLock() {
        if (currentItem!!.getLockInfo() != null && !AppUtils.isEmpty(currentItem!!.getLockInfo().getId())) {
            val observer = object : ErrorCallback<MyStuffItem>() {
                override fun onComplete() {
                }

                override fun onNext(updatedItem: MyStuffItem) {
                    // The new lock info is written into the current item before branching, so
                    // hasLock and the later calls see the server's state.
                    currentItem!!.setLockInfo(updatedItem.getLockInfo())
                    if (AppUtils.isNotEmpty(updatedItem.getLockInfo().getStatus())) {
                        Logger.log("NoteViewer: renew Lock status = " + updatedItem.getLockInfo().getStatus())
                        val status = updatedItem.getLockInfo().getStatus()
                        when (status) {
                            "locked" -> {
                                exitEditMode()
                                if (isNoteModified()) {
                                    disposeNoteSaveTimer()
                                    view.showLockLostDialog("", false)
                                } else {
                                    Logger.log("NoteViewer: renewLock() -> setNoteHeaderInfo(); NOTE_LOCKED_KEY")
                                    setNoteHeaderInfo(
                                        updatedItem.getLockInfo(),
                                        updatedItem.getLastUpdateTime(),
                                        updatedItem.getContributor()
                                    )
                                }
                            }
                            "unlocked" -> {
                                Logger.log("NoteViewer: renewLock() -> setNoteHeaderInfo(); NOTE_UNLOCKED_KEY")
                                checkAndRequestLock()
                                setNoteHeaderInfo(
                                    updatedItem.getLockInfo(),
                                    updatedItem.getLastUpdateTime(),
                                    updatedItem.getContributor()
                                )
                            }
                        }
                        Logger.log("NoteViewer: renewLock() lockId = " + describeLockState(updatedItem))
                        replaceItem(this@NoteScreenPresenter, updatedItem)
                    }
                }

                override fun onError(error: ErrorResponse) {
                }
            }
            val itemId = currentItem!!.getId()
            val lockId = currentItem!!.getLockInfo().getId()
            val userDeviceId = AppUtils.generateRandomOpId()
            itemService.renewLock(itemId, lockId, userDeviceId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer)
            addViewDisposable(observer)
            return
        }
        Logger.log("NoteViewer: renewLock() no lockId present.")
        checkAndRequestLock()
    }

    override fun getLabelText(): String? {
        return labelText
    }

    override fun getSpecialFoldersInfo(): SpecialFoldersInfo {
        return specialFolders
    }

    /**
     * Returns at once while a lock is held or a request is running. On success, a server copy
     * whose lastUpdateTime string differs redraws the whole note, and otherwise only the header
     * changes. An empty lock id in the answer means viewer mode; a lock id means edit mode with
     * focus restored from the key.
     */
    fun requestLock(focus: String) {
        if (!hasLock() && !fetchingLock) {
            view.showProgress()
            fetchingLock = true
            val observer = object : ErrorCallback<MyStuffItem>() {
                override fun onComplete() {
                }

                override fun onNext(updatedItem: MyStuffItem) {
                    fetchingLock = false
                    view.hideProgress()
                    val item = currentItem
                    // A plain string inequality, unlike the numeric newer-than test in
                    // onGrabLockClick.
                    if (item != null && item.getLastUpdateTime() != updatedItem.getLastUpdateTime()) {
                        setNoteData(updatedItem)
                    } else {
                        Logger.log("NoteViewer: requestLock() -> setNoteHeaderInfo()")
                        setNoteHeaderInfo(
                            updatedItem.getLockInfo(),
                            updatedItem.getLastUpdateTime(),
                            updatedItem.getContributor()
                        )
                    }
                    Logger.log("NoteViewer: requestLock() lockId = " + describeLockState(updatedItem))
                    replaceItem(this@NoteScreenPresenter, updatedItem)
                    if (AppUtils.isEmpty(updatedItem.getLockInfo().getId())) {
                        exitEditMode()
                    } else {
                        enterEditMode()
                        applySelectionFocus(this@NoteScreenPresenter, focus)
                    }
                }

                override fun onError(error: ErrorResponse) {
                    fetchingLock = false
                    view.hideProgress()
                    view.showError(error)
                    view.resetFocus()
                }
            }
            val itemId = currentItem!!.getId()
            val userDeviceId = AppUtils.generateRandomOpId()
            itemService.requestLock(itemId, userDeviceId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer)
            addViewDisposable(observer)
            return
        }
        Logger.log("NoteViewer: requestLock() returning - hasLock = " + hasLock() + ", apiCallInProgress = " + fetchingLock)
    }

    /**
     * Ignored while paused. When focus is gained on a note whose lock belongs to the current user
     * but not to this presenter, the grab prompt is shown and focus dropped. Otherwise requestLock
     * runs, and it returns at once if the lock is already held.
     */
    override fun onTitleFocusChanged(focus: Boolean) {
        if (!isPaused) {
            titleSelected = focus
            if (focus) {
                if (currentItem != null && !hasLock() && currentItem!!.getLockInfo().getOwner() != null &&
                    currentItem!!.getLockInfo().getOwner().getUserId() == profile.getUserId()
                ) {
                    view.showGrabLockPrompt("is_title_selected")
                    view.resetFocus()
                } else {
                    requestLock("is_title_selected")
                }
            }
        }
    }

    /**
     * Records the new image, drops any pending server image and the removal marker, marks the note
     * changed and saves right away.
     */
    override fun onImageSelected(uri: Uri, width: Int, height: Int) {
        imageUri = uri
        lockSource = null
        imageWidth = width
        imageHeight = height
        imageRemoved = null
        hasNoteChanged = true
        mediaOptions.addOption("6_no_image")
        view.resetFocus()
        Logger.log("NoteViewer: loadImage() -> updateNote()")
        updateNote(false, false, false, false)
    }

    /**
     * Keeps the restored text and focus. They are written back to the view in onProfileReceived
     * while loadFlag is set.
     */
    override fun restoreState(title: String?, description: String?, isTitleSelected: Boolean, isDescriptionSelected: Boolean) {
        loadFlag = true
        tertiaryText = title
        descriptionHtml = description
        titleSelected = isTitleSelected
        descriptionSelected = isDescriptionSelected
        loadProfile()
    }

    /**
     * Requires currentItem. The colour is passed through onColorSelected, so its read-only and
     * colour checks apply here too.
     */
    fun refreshItemState() {
        view.setFavorite(currentItem!!.isFavorite())
        view.setReaction(currentItem!!.getReaction())
        updateReactionView()
        onColorSelected(currentItem!!.getColor())
    }

    /**
     * The poll interval is 10 seconds for group folders whose item has a lock owner and 30 seconds
     * otherwise; a personal note, for example, polls every 30 seconds. Each tick fetches the item
     * only while the view is active, and NotePollSubscriber handles the result.
     */
    fun setItemPollInterval() {
        val pollTimer = itemPollTimer
        if (pollTimer != null && !pollTimer.isDisposed) {
            itemPollTimer!!.dispose()
        }
        Logger.log(
            "NoteViewer: setItemPollInterval() - interval = " +
                (if (folder!!.isGroupFolder() && currentItem!!.getLockInfo().getOwner() != null) 10L else 30L)
        )
        itemPollTimer = object : ErrorCallback<Long>() {
            override fun onComplete() {
            }

            override fun onNext(interval: Long) {
                if (view.isActive()) {
                    val groupParentObserver = NotePollSubscriber(this@NoteScreenPresenter)
                    val folderId = folder!!.getId()
                    val itemId = currentItem!!.getId()
                    val userDeviceId = AppUtils.generateRandomOpId()
                    itemApi.fetchItem(folderId, itemId, userDeviceId)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(groupParentObserver)
                    addViewDisposable(groupParentObserver)
                }
            }

            override fun onError(error: ErrorResponse) {
            }
        }
        // group folders with a lock owner are polled more often
        val interval = if (folder!!.isGroupFolder() && currentItem!!.getLockInfo().getOwner() != null) {
            10L
        } else {
            30L
        }
        // An initial delay equal to the period means the first fetch comes one full interval after
        // the start, not immediately.
        val pollObservable = Observable.interval(interval, interval, TimeUnit.SECONDS, Schedulers.computation())
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
        val timer = itemPollTimer!!
        pollObservable.subscribe(timer)
        // Timers are added with addResumeDisposable, not addViewDisposable, and are also disposed by
        // hand when the screen switches modes or stops.
        addResumeDisposable(timer)
    }

    /**
     * A single-item "move" request. Group folders also carry their group id.
     */
    override fun onMoveClick() {
        if (currentItem != null) {
            val msgActionRequest = ActionRequest()
            msgActionRequest.action = "move"
            msgActionRequest.setFolder(folder)
            msgActionRequest.type = FolderActionType.MOVING_ITEM.ordinal
            msgActionRequest.itemCount = 1
            if (folder!!.isGroupFolder()) {
                msgActionRequest.groupId = folder!!.getGroupId()
            }
            val itemIds: MutableList<String> = ArrayList()
            itemIds.add(currentItem!!.getId())
            msgActionRequest.itemIds = ArrayList(itemIds)
            view.showMoveDestination(msgActionRequest)
        }
    }

    /**
     * A null contributor changes nothing. Updates by the current user show only the time, updates
     * by others show their username with it, and then edit controls are shown if the note is
     * editable.
     */
    fun setContributor(c: Contributor?) {
        if (c != null) {
            view.setSender(c.getName())
            if (c.getUserId() == profile.getUserId()) {
                view.showLastUpdated(currentItem!!.getLastUpdateTime())
            } else {
                view.showLastUpdatedBy(
                    c.getUsername(),
                    currentItem!!.getLastUpdateTime()
                )
            }
            showEditControls()
        }
    }

    override fun clearPendingImage() {
        lockSource = null
    }

    /**
     * Asks for a share preview of this one item in its parent folder and shows it, or shows an
     * error notice. It uses the io and main-thread schedulers directly instead of the injected
     * ones.
     */
    override fun onEmailClick() {
        if (currentItem != null) {
            val folderContents = FolderContents()
            val idList: MutableList<String> = ArrayList()
            idList.add(currentItem!!.getId())
            folderContents.setItemIds(idList)
            view.showEmailProgress()
            val emailPreviewObserver = object : ErrorCallback<EmailPreview>() {
                override fun onComplete() {
                }

                override fun onNext(emailPreview: EmailPreview) {
                    view.hideEmailProgress()
                    view.showEmailPreview(emailPreview, currentItem!!.getParentId())
                }

                override fun onError(error: ErrorResponse) {
                    view.hideEmailProgress()
                    view.showNotice(error, NoticeType.ERROR, error.getStatusCode())
                }
            }
            itemApi.getSharePreview(
                currentItem!!.getParentId(),
                folderContents,
                ShareAction.EMAIL.toString(),
                AppUtils.generateRandomOpId(),
                "Send Email"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emailPreviewObserver)
            addViewDisposable(emailPreviewObserver)
        }
    }

    /**
     * The same event name goes to the three trackers before the view opens the calendar.
     */
    override fun onAddToCalendarClick() {
        analytics.logCategoryEvent("calendar_event_create", "note", null)
        facebookTracker.logEvent("calendar_event_create")
        appsFlyerTracker.logEvent("calendar_event_create")
        view.addToCalendar(currentItem)
    }

    /**
     * Starts autosave only when none is running, so continued typing does not push the next save
     * back.
     */
    override fun onTitleEdited() {
        val saveTimer = noteSaveTimer
        if (saveTimer == null || saveTimer.isDisposed) {
            setNoteSaveInterval()
        }
    }

    /**
     * Redraws the whole screen from the given item: header, title, description (also stored in
     * descriptionHtml), image, favourite, reaction and colour. It does not replace currentItem.
     */
    fun setNoteData(lockedOutItem: MyStuffItem) {
        Logger.log("NoteViewer: setNoteData() -> setNoteHeaderInfo()")
        setNoteHeaderInfo(
            lockedOutItem.getLockInfo(),
            lockedOutItem.getLastUpdateTime(),
            lockedOutItem.getContributor()
        )
        updateTitlePlaceholder(lockedOutItem.getName())
        view.setTitle(lockedOutItem.getName())
        descriptionHtml = lockedOutItem.getDescription()
        view.setDescription(
            descriptionHtml,
            isNoteEditable(lockedOutItem)
        )

        // Local-only notes show their image from the local path. Online notes use the image URL
        // and enable the "6_no_image" picker option.
        if (isLocalOnly()) {
            if (lockedOutItem.getImage() != null && !AppUtils.isEmpty(lockedOutItem.getImage().localPath)) {
                imagePath = lockedOutItem.getImage().localPath
                view.loadImage(lockedOutItem.getImage(), imagePath)
            } else {
                view.clearImage()
            }
        } else if (lockedOutItem.getImage() != null && !AppUtils.isEmpty(lockedOutItem.getImage().getUrl())) {
            imagePath = lockedOutItem.getImage().getUrl()
            mediaOptions.addOption("6_no_image")
            view.loadImage(lockedOutItem.getImage(), imagePath)
        } else {
            view.clearImage()
        }

        refreshItemState()
    }

    /**
     * Marks the note changed and resets the image fields. A picked local file is deleted unless
     * its name starts with "no_delete_". imageRemoved becomes "yes", which the next save sends and
     * onProfileReceived reads.
     */
    override fun onRemoveImageClick() {
        hasNoteChanged = true
        imageHeight = 0
        imageWidth = 0
        val uri = imageUri
        if (uri != null) {
            val file = File(uri.path)
            if (file.exists()) {
                val name = file.name
                // Local files are deleted unless their name carries the no_delete_ prefix.
                // files with this prefix are kept on the device
                if (!name.startsWith("no_delete_")) {
                    file.delete()
                }
            }
        }
        imageUri = null
        imagePath = ""
        imageRemoved = "yes"
        mediaOptions.options.remove("6_no_image")
        view.clearImage()
    }

    /**
     * Shows who owns the lock of the note and the matching buttons.
     */
    fun setNoteHeaderInfo(lockInfo: LockInfo?, lastUpdateTime: String?, c: Contributor?) {
        // lockInfo is dereferenced with !! in both folder kinds, so callers must pass one. In
        // group folders, the lock owner decides the view. When the owner is the current user, the
        // header shows the sender, edit controls, and either a stale-lock message or the
        // contributor. When another user owns it, the header shows "locked by @username" and
        // editing is hidden. With no owner, the contributor or the update time is shown.
        Logger.log("NoteViewer: setNoteHeaderInfo() description length() = " + descriptionHtml!!.length)
        view.clearHeader()
        if (folder!!.isGroupFolder()) {
            if (lockInfo!!.getOwner() != null) {
                if (lockInfo.getOwner().getUserId() == profile.getUserId()) {
                    // this note is locked by the logged in user
                    view.setSender(lockInfo.getOwner().getUser().getName())
                    showEditControls()
                    if (isLockStale(lockInfo)) {
                        view.showStaleLockMessage()
                    } else if (c != null) {
                        setContributor(c)
                    }
                } else {
                    // another user has a lock on the note
                    view.setSender(lockInfo.getOwner().getUser().getName())
                    view.showLockedBy(
                        "@" + lockInfo.getOwner().getUsername(),
                        lastUpdateTime
                    )
                    view.hideEditButtons()
                    isInBackground = false
                    view.hideBackgroundMask()
                }
            } else if (c != null) {
                setContributor(c)
            } else {
                showEditControls()
                view.hideSender()
                view.showUpdatedTime(currentItem!!.getLastUpdateTime())
            }
        } else {
            // Outside group folders, edit controls are always offered. A stale lock replaces the
            // last-updated line, and isLockStale only applies when the lock has an owner.
            showEditControls()
            val user = profile
            if (user != null) {
                view.setSender(user.getDisplayName())
            }
            if (lockInfo!!.getOwner() != null) {
                if (isLockStale(lockInfo)) {
                    view.showStaleLockMessage()
                } else {
                    view.showLastUpdated(lastUpdateTime)
                }
            } else {
                view.showLastUpdated(lastUpdateTime)
            }
        }
    }

    override fun onUndoClick() {
        view.undo()
    }

    override fun getLockOwnerName(): String? {
        return lockOwnerName
    }

    /**
     * The argument must be a String or null, since the cast throws for any other type.
     */
    override fun setLockOwnerName(ownerName: Any) {
        lockOwnerName = ownerName as String?
        view.refreshLockOwner()
    }

    /**
     * Replaces any running autosave with a 10-second one. Each tick saves while the view is active
     * and then stops the timer once neither field has focus. For example, after typing at 0 s, a
     * save runs at 10 s; if focus has left both fields by then, that is the last tick.
     */
    fun setNoteSaveInterval() {
        val saveTimer = noteSaveTimer
        if (saveTimer != null && !saveTimer.isDisposed) {
            Logger.log("NoteViewer: setNoteSaveInterval().dispose()")
            noteSaveTimer!!.dispose()
        }
        val saveInterval = 10
        Logger.log("NoteViewer: setNoteSaveInterval() time interval = $saveInterval secs")
        noteSaveTimer = object : ErrorCallback<Long>() {
            override fun onComplete() {}

            override fun onNext(interval: Long) {
                if (view.isActive()) {
                    Logger.log("NoteViewer: setNoteSaveInterval() -> updateNote()")
                    updateNote(false, false, false, false)
                    if (!titleSelected && !descriptionSelected) {
                        disposeNoteSaveTimer()
                    }
                }
            }

            override fun onError(error: ErrorResponse) {
            }
        }
        val saveTimerObservable = Observable.interval(
            saveInterval.toLong(),
            saveInterval.toLong(),
            TimeUnit.SECONDS,
            Schedulers.computation()
        )
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
        val timer = noteSaveTimer!!
        saveTimerObservable.subscribe(timer)
        addResumeDisposable(timer)
    }

    override fun onReminderOptionsClick() {
        view.showReminderOptions()
        view.hideBottomMenu()
    }

    override fun setLabelText(labels: String?) {
        labelText = labels
    }

    /**
     * The reaction view is shown only for group-folder notes that have a reaction; everything else
     * hides it.
     */
    fun updateReactionView() {
        val item = currentItem
        if (item != null && item.getReaction() != null) {
            val currentFolder = folder
            if (currentFolder != null && currentFolder.isGroupFolder() && currentItem!!.getReaction() != null) {
                view.showReactionView()
                view.bindReaction(currentItem!!.getReaction())
                return
            }
        }
        view.hideReactionView()
    }

    override fun onAttachClick() {
        view.showAttachOptions()
    }

    /**
     * Does nothing for local-only or trashed notes or special folders. updateReaction gives the
     * add argument priority, so whenever the item has a reaction name, only that reaction is added
     * and the id is ignored.
     */
    override fun onReactionClick(item: MyStuffItem) {
        if (isLocalOnly()) {
            return
        }
        val current = currentItem
        if (current != null && (current.isTrashed() || folder!!.isSpecialFolder(specialFolders))) {
            return
        }
        updateReaction(
            item.getReactionName(),
            if (item.getReaction() != null && item.getReaction().getId() != null) item.getReaction().getId() else null
        )
    }

    override fun onChecklistOptionsClick() {
        view.showChecklistOptions()
        view.hideBottomMenu()
    }

    /**
     * Replaces any running renewal timer with one that calls renewLock every 30 seconds while the
     * view is active.
     */
    fun setRenewLockPollInterval() {
        val renewTimer = renewLockTimer
        if (renewTimer != null && !renewTimer.isDisposed) {
            Logger.log("NoteViewer: renewLockPollInterval.dispose()")
            renewLockTimer!!.dispose()
        }
        Logger.log("NoteViewer: setRenewLockPollInterval() - interval = 30")
        renewLockTimer = object : ErrorCallback<Long>() {
            override fun onComplete() {
            }

            override fun onNext(interval: Long) {
                if (view.isActive()) {
                    renewLock()
                }
            }

            override fun onError(error: ErrorResponse) {
            }
        }
        val renewObservable = Observable.interval(30L, 30L, TimeUnit.SECONDS, Schedulers.computation())
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
        val timer = renewLockTimer!!
        renewObservable.subscribe(timer)
        addResumeDisposable(timer)
    }

    override fun skipSaveOnPause() {
        pollFlag = true
    }

    /**
     * Moves the note to the chosen folder. Item errors in the response are shown and keep the note
     * open. A clean response notifies the list and closes the note.
     */
    override fun moveToFolder(folderArg: Folder2) {
        val destinationId = folderArg.getId()
        if (destinationId != null) {
            val item = currentItem
            if (item != null && AppUtils.isNotEmpty(item.getId())) {
                val itemIds: MutableList<String> = ArrayList()
                itemIds.add(currentItem!!.getId())
                val rollTokens = RollTokens()
                rollTokens.setItemIds(itemIds)
                val observer = object : ErrorCallback<ActionResponse>() {
                    override fun onComplete() {}

                    override fun onNext(response: ActionResponse) {
                        val results = response.getErrors()
                        if (results != null && results.getErrors() != null && results.getErrors().size > 0) {
                            view.showNotice(results, NoticeType.NOTICE, 0)
                        } else {
                            view.notifyItemUpdated(currentItem)
                            view.closeNote()
                        }
                    }

                    override fun onError(error: ErrorResponse) {
                        view.showNotice(error, NoticeType.ERROR, error.getStatusCode())
                    }
                }
                itemApi.moveItems(
                    rollTokens,
                    destinationId,
                    AppUtils.generateRandomOpId(),
                    "Move Item"
                )
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(observer)
                addViewDisposable(observer)
            }
        }
    }

    /**
     * A trashed note is deleted for good; any other note is moved to trash. On success, the list
     * is notified and the screen closes.
     */
    @SuppressLint("CheckResult")
    override fun trashItem() {
        val itemIds: MutableList<String> = ArrayList()
        val item = currentItem
        if (item != null) {
            itemIds.add(item.getId())
        }
        view.showProgress()
        val rollTokens = RollTokens()
        rollTokens.setItemIds(itemIds)
        val observer = object : ErrorCallback<ApiResponse>() {
            override fun onComplete() {
                view.hideProgress()
            }

            override fun onNext(result: ApiResponse) {
                view.hideProgress()
                view.notifyItemUpdated(currentItem)
                view.closeNote()
            }

            override fun onError(error: ErrorResponse) {
                view.hideProgress()
                view.showNotice(error, NoticeType.ERROR, error.getStatusCode())
            }
        }
        val isTrashed = currentItem!!.isTrashed()
        val source = if (isTrashed) {
            trashService.deleteItems(rollTokens, AppUtils.generateRandomOpId(), "Delete Item")
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
        } else {
            val rollResponse = RollResponse()
            rollResponse.setTokens(rollTokens)
            trashService.trashItems(rollResponse, AppUtils.generateRandomOpId(), "Trash Item")
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
        }
        source.subscribe(observer)
        addViewDisposable(observer)
    }

    /**
     * Applies only to local-only notes or once saveRequested is set. An empty title shows the
     * placeholder only after initViews and before the placeholder has been dismissed. In every
     * other case the placeholder is hidden and savedFlag latches, so it stays hidden.
     */
    fun updateTitlePlaceholder(title: String?) {
        if (!isLocalOnly() && !saveRequested) {
            return
        }
        if (AppUtils.isEmpty(title)) {
            if (viewFlag && !savedFlag) {
                view.showTitlePlaceholder()
            } else {
                savedFlag = true
                view.hideTitlePlaceholder()
            }
        } else {
            savedFlag = true
            view.hideTitlePlaceholder()
        }
    }

    /**
     * A lock is stale when it has an id and its lockedAt is later than the item's last update,
     * both parsed as numbers. For example, lockedAt "500" against update "400" is stale.
     */
    fun isLockStale(lockInfo: LockInfo): Boolean {
        return AppUtils.isNotEmpty(lockInfo.getId()) &&
            lockInfo.getLockedAt().toLong() > currentItem!!.getLastUpdateTime()!!.toLong()
    }

    override fun getItem(): MyStuffItem {
        return currentItem!!
    }

    /**
     * Adding takes priority; removing happens only when addParam is null. With both null, nothing
     * is sent and the button and progress stay as they are. Otherwise the reaction button is
     * disabled until onReactionsUpdated re-enables it, and NoteSaveSubscriber receives the answer.
     */
    fun updateReaction(addParam: String?, removeParam: String?) {
        val source = if (addParam != null) {
            itemService.addReaction(
                addParam,
                currentItem!!.getId(),
                AppUtils.generateRandomOpId()
            )
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
        } else {
            if (removeParam == null) {
                return
            }
            itemService.removeReaction(
                removeParam,
                currentItem!!.getId(),
                AppUtils.generateRandomOpId()
            )
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
        }
        view.disableReactionButton()
        view.showProgress()
        val observer = NoteSaveSubscriber(this)
        source.subscribe(observer)
        addViewDisposable(observer)
    }

    override fun onPropertiesClick() {
        val item = currentItem
        if (item != null) {
            view.showProperties(folder, item)
        }
    }

    /**
     * Saves the note to the server. silenceAlert comes from onPause, animate from the back press
     * (success closes the note), autosave chooses a progress bar over the saving indicator, and
     * menuClick comes from the menu path, which restores the title and finishes editing. It sends
     * the current lastUpdateTime and the lock id with the edit.
     */
    @SuppressLint("CheckResult")
    override fun updateNote(
        silenceAlert: Boolean,
        animate: Boolean,
        autosave: Boolean,
        menuClick: Boolean
    ) {
        // Local-only notes are never sent; editing just ends.
        if (isLocalOnly()) {
            view.finishEditing()
            return
        }
        // Nothing to save means no request. The menu path still redraws the title and ends
        // editing.
        if (!isNoteModified()) {
            Logger.log("NoteViewer: updateNote() - return")
            if (menuClick) {
                updateTitlePlaceholder(currentItem!!.getName())
                view.setTitle(currentItem!!.getName())
                view.finishEditing()
            }
            return
        }
        if (autosave) {
            view.showProgress()
        } else {
            view.showSavingIndicator()
        }
        if (currentItem != null) {
            val query = object : DisposableObserver<MyStuffItem>() {
                override fun onComplete() {}

                // Results that arrive after pause or without a view are only logged. The first
                // error item's code "item_is_locked" leads to the lock-lost dialog. Status codes
                // 7905 and 7906 leave autosave running and, on back or menu, report the note as
                // out of sync. Other errors stop autosave, and on back or menu they show a save
                // error.
                override fun onError(error: Throwable) {
                    val currentView = view
                    if (currentView != null && !isPaused) {
                        if (autosave) currentView.hideProgress() else currentView.hideSavingIndicator()
                        if (error is CompositeException) {
                            for (thr in error.exceptions) {
                                if (thr is DataLoadException) {
                                    lockSource = thr.imageInfo
                                }
                            }
                        }
                        if (view != null && !isPaused) {
                            val errorResponse = ErrorMapper.fromThrowable(error)
                            val errorMessage = if (AppUtils.isNotEmpty(errorResponse.getErrorList()) &&
                                (errorResponse.getErrorList()[0] as ErrorItem).isDisplayable()
                            ) (errorResponse.getErrorList()[0] as ErrorItem).getMessage() else ""
                            view.setErrorMessage(errorMessage)
                            if (!animate && !menuClick) {
                                if (!silenceAlert) {
                                    if (AppUtils.isNotEmpty(errorResponse.getErrorList()) &&
                                        AppUtils.isNotEmpty((errorResponse.getErrorList()[0] as ErrorItem).getCode()) &&
                                        (errorResponse.getErrorList()[0] as ErrorItem).getCode() == "item_is_locked"
                                    ) {
                                        disposeNoteSaveTimer()
                                        view.showLockLostDialog((errorResponse.getErrorList()[0] as ErrorItem).getMessage(), false)
                                    } else if (errorResponse.getStatusCode() != 7906 && errorResponse.getStatusCode() != 7905) {
                                        disposeNoteSaveTimer()
                                    }
                                }
                            } else if (AppUtils.isNotEmpty(errorResponse.getErrorList()) &&
                                AppUtils.isNotEmpty((errorResponse.getErrorList()[0] as ErrorItem).getCode()) &&
                                (errorResponse.getErrorList()[0] as ErrorItem).getCode() == "item_is_locked"
                            ) {
                                if (menuClick) {
                                    view.finishEditing()
                                    view.showLockLostDialog((errorResponse.getErrorList()[0] as ErrorItem).getMessage(), false)
                                } else {
                                    disposeNoteSaveTimer()
                                    view.showLockLostDialog((errorResponse.getErrorList()[0] as ErrorItem).getMessage(), true)
                                }
                            } else if (errorResponse.getStatusCode() != 7906 && errorResponse.getStatusCode() != 7905) {
                                disposeNoteSaveTimer()
                                view.showSaveError(errorResponse, menuClick)
                            } else if (menuClick) {
                                view.onNoteOutOfSync(true)
                            } else {
                                view.onNoteOutOfSync(false)
                            }
                        }
                        return
                    }
                    Logger.logError("NoteViewer: updateNote() onError() Exception: " + error.message)
                }

                // On back press, success notifies the list and closes the note. Otherwise the
                // server copy replaces the item, the header is redrawn and the unsaved-change
                // state is cleared.
                override fun onNext(item: MyStuffItem) {
                    val currentView = view
                    if (currentView != null && !isPaused) {
                        if (autosave) currentView.hideProgress() else currentView.hideSavingIndicator()
                        lockSource = null
                        if (animate) {
                            view.notifyItemUpdated(item)
                            view.closeNote()
                        } else {
                            Logger.log("NoteViewer: updateNote() onNext() lockId = " + describeLockState(item))
                            replaceItem(this@NoteScreenPresenter, item)
                            view.onNoteSaved(item)
                            Logger.log("NoteViewer: updateNote() -> setNoteHeaderInfo() - onNext()")
                            setNoteHeaderInfo(item.getLockInfo(), item.getLastUpdateTime(), item.getContributor())
                            hasNoteChanged = false
                            if (silenceAlert) {
                                Logger.log("NoteViewer: updateNote() -> setNoteHeaderInfo() - onNext() - isAppGoingToBgAndAutoSavingNote")
                                setNoteHeaderInfo(item.getLockInfo(), item.getLastUpdateTime(), item.getContributor())
                            }
                            // The image is on the server now, so the local image fields are reset
                            // and the next save does not upload it again.
                            imageUri = null
                            imageWidth = 0
                            imageHeight = 0
                            imageRemoved = ""
                            if (item.getImage() != null && AppUtils.isNotEmpty(item.getImage().getUrl())) {
                                imagePath = item.getImage().getUrl()
                            }
                            // Restarting the renewal timer starts its 30-second count again from
                            // this save.
                            setRenewLockPollInterval()
                            if (menuClick) {
                                updateTitlePlaceholder(currentItem!!.getName())
                                view.setTitle(currentItem!!.getName())
                                view.finishEditing()
                            }
                            // A "link_removed" warning is shown, and the description is reloaded
                            // from the server copy, which no longer has the link.
                            if (item.getWarnings() != null && item.getWarnings().getErrorList().size > 0 &&
                                (item.getWarnings().getErrorList()[0] as ErrorItem).getCode() == "link_removed"
                            ) {
                                val errorItem = item.getWarnings().getErrorList()[0] as ErrorItem
                                view.showError(AppUtils.createLinkItemWithTitle(errorItem.getMessage(), errorItem.getTitle()))
                                descriptionHtml = item.getDescription()
                                view.setDescription(
                                    descriptionHtml,
                                    isNoteEditable(item)
                                )
                            }
                        }
                    }
                }
            }
            val lockInfo = currentItem!!.getLockInfo()
            var overwriteUrl = ""
            val lockId = if (lockInfo != null && AppUtils.isNotEmpty(
                    currentItem!!.getLockInfo().getId()
                )
            ) currentItem!!.getLockInfo().getId() else ""
            Logger.log("NoteViewer: updateNote() lockId = " + describeLockState(currentItem))
            // A pending server image replaces the local URI, and its URL goes out as the overwrite
            // URL.
            val pendingImage = lockSource
            if (pendingImage != null) {
                imageUri = null
                overwriteUrl = pendingImage.getUrl()
            }
            itemApi.updateNote(
                folder!!.getId(),
                currentItem!!.getId(),
                view.getTitleText(),
                getSanitizedDescriptionText(),
                imageUri,
                imageWidth,
                imageHeight,
                imagePath,
                imageRemoved,
                currentItem!!.getLastUpdateTime(),
                overwriteUrl,
                lockId,
                AppUtils.generateRandomOpId()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query)
        }
    }

    /**
     * Toggles the heart. When the note has a reaction with an id, that reaction is removed;
     * otherwise "heart" is added. Local-only, trashed, special-folder and demo-folder notes are
     * skipped.
     */
    override fun onHeartClick() {
        if (isLocalOnly()) {
            view.showOfflineActionMessage()
            return
        }
        val item = currentItem
        if (item != null) {
            if (item.isTrashed()) {
                return
            }
            val currentFolder = folder
            if (currentFolder != null && currentFolder.isSpecialFolder(specialFolders)) {
                return
            }
        }
        val currentFolder = folder
        if (currentFolder != null && currentFolder.isDemo()) {
            return
        }
        updateReaction(
            if (currentItem!!.getReaction() != null && currentItem!!.getReaction().getId() != null) null else "heart",
            if (currentItem!!.getReaction() != null && currentItem!!.getReaction().getId() != null) currentItem!!.getReaction()
                .getId() else null
        )
    }

    override fun onHelpClick() {
        view.showHelp()
    }

    /**
     * Hiding the placeholder here also latches savedFlag, so updateTitlePlaceholder will not show
     * it again.
     */
    override fun onTitlePlaceholderClick() {
        savedFlag = true
        view.hideTitlePlaceholder()
        view.requestTitleFocus(true)
    }

    override fun onReactionsClick() {
        if (isLocalOnly()) {
            view.showOfflineActionMessage()
            return
        }
        val item = currentItem
        if (item != null) {
            if (item.isTrashed()) {
                return
            }
            val currentFolder = folder
            if (currentFolder != null && currentFolder.isSpecialFolder(specialFolders)) {
                return
            }
        }
        view.showReactions(currentItem)
    }

    /**
     * Saved with the autosave and menuClick flags, so a progress bar is shown and editing ends
     * when nothing changed.
     */
    override fun onMenuClick() {
        Logger.log("NoteViewer: onMenuClick() -> updateNote()")
        updateNote(false, false, true, true)
    }

    /**
     * Opens the picker only while holding the lock. If the current user holds the lock elsewhere,
     * the grab prompt is shown. Otherwise a lock is requested, and once it arrives
     * applySelectionFocus opens the picker.
     */
    override fun onAddImageClick() {
        if (isLocalOnly()) {
            return
        }
        if (hasLock()) {
            view.showMediaPicker(mediaOptions)
        } else if (currentItem != null && !hasLock() && currentItem!!.getLockInfo().getOwner() != null &&
            currentItem!!.getLockInfo().getOwner().getUserId() == profile.getUserId()
        ) {
            view.showGrabLockPrompt("is_image_selected")
        } else {
            requestLock("is_image_selected")
        }
    }

    /**
     * The favourite state is captured before the request and flipped only on success. Only an add
     * produces a FavoritesItem for the view.
     */
    override fun onFavoriteClick() {
        if (isLocalOnly()) {
            view.showOfflineFavoriteMessage()
            return
        }
        val item = currentItem
        if (item != null && (item.isTrashed() || folder!!.isSpecialFolder(specialFolders))) {
            return
        }
        val favorite = currentItem!!.isFavorite()
        view.showProgress()
        val favoriteObserver = object : ErrorCallback<FavoriteResponse>() {
            override fun onComplete() {
            }

            override fun onNext(favoriteResponse: FavoriteResponse) {
                view.hideProgress()
                currentItem!!.setFavorite(!favorite)
                view.setFavorite(currentItem!!.isFavorite())
                if (!favorite) {
                    val favoritesItem = FavoritesItem(favoriteResponse, currentItem!!)
                    view.onFavoriteAdded(favoritesItem)
                }
            }

            override fun onError(error: ErrorResponse) {
                view.hideProgress()
                view.showError(error)
            }
        }
        val source = if (favorite) {
            favoritesRepo.removeFavorite(
                currentItem!!.getId(),
                AppUtils.generateRandomOpId()
            ).subscribeOn(subscribeScheduler).observeOn(observeScheduler)
        } else {
            favoritesRepo.addFavorite(
                currentItem!!.getId(),
                AppUtils.generateRandomOpId()
            ).subscribeOn(subscribeScheduler).observeOn(observeScheduler)
        }
        source.subscribe(favoriteObserver)
        addViewDisposable(favoriteObserver)
    }

    /**
     * A local-only note whose sync status is set and is not "sync_complete" shows the pending-sync
     * message instead of opening the folder.
     */
    override fun onOpenFolderClick() {
        if (isLocalOnly() && AppUtils.isNotEmpty(currentItem!!.syncStatus) && currentItem!!.syncStatus != "sync_complete") {
            view.showSyncPending()
        } else {
            view.openFolder(folder!!.getTitle(), currentItem)
        }
    }

    /**
     * The view hears onLockReleased in every outcome: no lock held, success or error.
     */
    override fun releaseLock() {
        if (!hasLock()) {
            view.onLockReleased()
            Logger.log("NoteViewer: releaseLock() - return")
            return
        }
        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {
            }

            override fun onNext(response: Any) {
                view.onLockReleased()
            }

            override fun onError(error: ErrorResponse) {
                view.onLockReleased()
            }
        }
        val itemId = currentItem!!.getId()
        val lockId = currentItem!!.getLockInfo().getId()
        val userDeviceId = AppUtils.generateRandomOpId()
        itemService.releaseLock(itemId, lockId, userDeviceId)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(observer)
        addViewDisposable(observer)
    }

    /**
     * Pause saves silently unless skipSaveOnPause was called.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        if (!pollFlag) {
            Logger.log("NoteViewer: onPause() -> updateNote()")
            updateNote(true, false, false, false)
        }
    }

    /**
     * Later resumes with a held lock, and no dialog or menu showing, restore focus and autosave
     * for the focused field, renew right away if the lock is older than 60 seconds, and restart
     * the renewal timer. Without the lock, polling restarts. Online notes also get
     * NoteLoadCallback after 300 ms.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (isFirstResume) {
            isFirstResume = false
        } else if (currentItem != null) {
            if (hasLock() && !view.isDialogShowing() && !view.isMenuShowing()) {
                if (descriptionSelected) {
                    view.showDescriptionFocusView()
                    view.enableDescriptionEditing()
                    view.requestDescriptionFocus()
                    setNoteSaveInterval()
                } else if (titleSelected) {
                    view.hideDescriptionFocusView()
                    view.requestTitleFocus(true)
                    setNoteSaveInterval()
                }
                val lockRenewThresholdMillis = 60000L
                // getAcquiredAt is read as epoch milliseconds. For example, acquired at 1000 with
                // the clock at 70000 gives 69000 > 60000, so the lock is renewed now.
                if (System.currentTimeMillis() - currentItem!!.getLockInfo().getAcquiredAt().toLong() > lockRenewThresholdMillis) {
                    renewLock()
                }
                setRenewLockPollInterval()
            } else {
                setItemPollInterval()
            }
        }
        if (!isLocalOnly()) {
            val delay = Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(delayScheduler)
                .observeOn(observeScheduler)
            val loadObserver = delay.subscribe(NoteLoadCallback(1, this))
            addViewDisposable(loadObserver)
        }
        loadProfile()
    }

    /**
     * All three timers are disposed. onResume and the edit-mode switches create new ones.
     */
    override fun onStop() {
        if (itemPollTimer != null) {
            Logger.log("NoteViewer: ItemPollingObserver.dispose()")
            itemPollTimer!!.dispose()
        }
        if (renewLockTimer != null) {
            Logger.log("NoteViewer: renewLockObserver.dispose()")
            renewLockTimer!!.dispose()
        }
        disposeNoteSaveTimer()
    }

    override fun getLinkHandler(): UrlLinkHandler {
        return urlLinkHandler
    }

    /**
     * A note counts as local-only while it exists only on the device or its upload is pending.
     * With no item, the result is false.
     */
    override fun isLocalOnly(): Boolean {
        val item = currentItem
        return item != null && (item.localOnly || item.uploadPending)
    }

    /**
     * A trashed note asks to confirm permanent deletion. Otherwise the
     * "dsma_moving_content_to_trash" flag decides between a confirmation and trashing at once.
     */
    override fun onDeleteClick() {
        val item = currentItem
        if (item != null) {
            if (item.isTrashed()) {
                view.confirmPermanentDelete()
            } else if (isFeatureFlagEnabled("dsma_moving_content_to_trash")) {
                view.confirmMoveToTrash()
            } else {
                trashItem()
            }
        }
    }

    override fun isTitlePlaceholderHidden(): Boolean {
        return savedFlag
    }

    override fun hasPendingLockRequest(): Boolean {
        return isLockRequestPending
    }

    override fun onPasteClick() {
        view.pasteContent()
    }

    /**
     * Follows the same lock rules as the title. In addition, description editing is enabled
     * immediately when the lock is already held; otherwise the focus view is hidden until
     * requestLock's result applies focus.
     */
    override fun onDescriptionFocusChanged(focus: Boolean) {
        if (!isPaused) {
            descriptionSelected = focus
            if (focus) {
                if (currentItem != null && !hasLock() && currentItem!!.getLockInfo().getOwner() != null &&
                    currentItem!!.getLockInfo().getOwner().getUserId() == profile.getUserId()
                ) {
                    view.showGrabLockPrompt("is_description_selected")
                    view.resetFocus()
                } else {
                    requestLock("is_description_selected")
                }
            }
            if (focus && currentItem != null && hasLock()) {
                view.enableDescriptionEditing()
                view.requestDescriptionFocus()
            } else {
                view.hideDescriptionFocusView()
            }
        }
    }

    override fun setTitleHtml(html: String?) {
        titleHtml = html
    }

    /**
     * An editor holding only "<br>" is redrawn empty, with false passed as the editable argument.
     * Autosave starts if it is not running.
     */
    override fun onDescriptionChanged(html: String) {
        descriptionHtml = html
        if (html == "<br>") {
            view.setDescription("", false)
        }
        val saveTimer = noteSaveTimer
        if (saveTimer == null || saveTimer.isDisposed) {
            setNoteSaveInterval()
        }
    }

    /**
     * Resets the picker options to their three defaults. An editable, modified note is saved with
     * animate set, so the screen closes only after a successful save; otherwise it closes at once.
     */
    override fun onBackPressed() {
        val options = mediaOptions.options
        options.clear()
        options.add("1_select_from_library")
        options.add("2_take_a_picture")
        options.add("7_paste_image")
        if (isNoteEditable(currentItem) && isNoteModified()) {
            Logger.log("NoteViewer: onBackPressed() -> updateNote()")
            updateNote(false, true, false, false)
        } else {
            view.exitNote(currentItem)
        }
    }

    /**
     * Fetches the item from its parent folder; NoteRetrieveSubscriber handles the answer.
     */
    override fun onRetrieveClick() {
        val parentId = currentItem!!.getParentId()
        val itemId = currentItem!!.getId()
        val userDeviceId = AppUtils.generateRandomOpId()
        val source = itemApi.retrieveItem(parentId, itemId, userDeviceId, "Retrieve Item")
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
        val observer = NoteRetrieveSubscriber(this)
        source.subscribe(observer)
        addViewDisposable(observer)
    }

    // ---- state and calls of the note screen (NoteViewerFragment, its editor bridge) ----

    @JvmField var parentFolder: Folder2? = null
    @JvmField var isItemLoaded = false
    @JvmField var selectedText: String? = ""
    /**
     * Link URLs of the current selection, stored by setSelectedLinks and returned by getLinkUrls.
     */
    @JvmField var selectedLinks: String = ""
    @JvmField var currentLink: String = ""
    @JvmField var cursorCoordinates: String = ""

    /**
     * Delegates to the inherited isFeatureEnabled with the same key.
     */
    fun isFeatureFlagEnabled(settingsKey: String): Boolean = isFeatureEnabled(settingsKey)

    override fun init(item: MyStuffItem?, parentFolder: Folder2?, isNoteJustCreated: Boolean) {
        setInputData(item, parentFolder, isNoteJustCreated)
    }

    /** Draws the note as passed in, then loads the server copy (local notes stay as they are). */
    override fun initViews() {
        // Must be set before setNoteData, since updateTitlePlaceholder checks it when drawing the
        // title.
        viewFlag = true
        val item = currentItem
        if (item != null) {
            setNoteData(item)
        }
        if (!isLocalOnly() && item != null) {
            view.showProgress()
            onRetrieveClick()
        }
        view.attachTextWatcher()
    }

    override fun observeLifecycle(lifecycle: Lifecycle) {
        // Only a LifecycleRegistry is accepted; any other Lifecycle fails the cast.
        setLifecycleOwner(lifecycle as LifecycleRegistry)
    }

    /**
     * Timers are stopped before the lock is released, so no renewal tick runs after the release
     * request.
     */
    override fun release() {
        onStop()
        releaseLock()
    }

    override fun detachView() {
        onViewDetached()
    }

    override fun getFolder(): Folder2? = folder

    override fun getUser(): User? = profile

    /**
     * Edit mode is reported as holding the lock, and online as not being local-only.
     */
    override fun isOnline(): Boolean = !isLocalOnly()

    override fun isInEditMode(): Boolean = hasLock()

    override fun isFocusOnTitle(): Boolean = titleSelected

    override fun isFocusOnDescription(): Boolean = descriptionSelected

    /** Text colour of the editor: the style's dark text, or black. */
    override fun getTextColor(): String = if (uiStyle.isLessColorful) "#333333" else "#000000"

    override fun onEditorFocusChanged(hasFocus: Boolean) {
        onDescriptionFocusChanged(hasFocus)
    }

    /** Title or description changed on screen: starts the autosave timer if it is not running. */
    override fun onContentChanged() {
        // Once set, the flag stays true until a successful save clears it, even if the text is
        // changed back.
        hasNoteChanged = hasNoteChanged || isNoteModified()
        onTitleEdited()
    }

    override fun onTextSelected(selectedText: String?) {
        this.selectedText = selectedText
    }

    override fun getSelectedText(): String = selectedText.orEmpty()

    /**
     * Kept in a field and also passed straight to the view.
     */
    override fun onCursorCoordinatesChanged(coordinates: String) {
        cursorCoordinates = coordinates
        view.setCursorPosition(coordinates)
    }

    override fun setSelectedLinks(links: String) {
        selectedLinks = links
    }

    override fun getLinkUrls(): String = selectedLinks

    override fun setCurrentLink(link: String) {
        currentLink = link
    }

    override fun getCurrentLink(): String = currentLink

    override fun editTitle() {
        onTitlePlaceholderClick()
    }

    /** The user chose to go on editing here although another session holds the lock. */
    override fun onWorkflowSelected(focus: String) {
        onGrabLockClick(focus)
    }

    override fun retrySave() {
        updateNote(false, false, false, false)
    }

    /** Saves the note as a new copy (after the original could not be saved). */
    override fun saveCopy(closeAfterSave: Boolean) {
        createNote(closeAfterSave)
    }

    override fun onImageAttached(uri: Uri, width: Int, height: Int) {
        onImageSelected(uri, width, height)
    }

    override fun removeImage() {
        onRemoveImageClick()
    }

    override fun onImageRemoved() {
        clearPendingImage()
    }

    override fun setAsFolderImage() {
        view.openFolderSelector(folder?.getTitle().orEmpty())
    }

    /**
     * A null folder returns before the view is called.
     */
    override fun onFolderSelected(folder: Folder2?) {
        view.onFolderPicked(folder ?: return)
    }

    /**
     * Goes through the same paid-folder and feature-flag checks as onSaveImageToFolder.
     */
    override fun confirmFolderImageChange(folder: Folder2?) {
        onSaveImageToFolder(folder)
    }

    /** The item menu follows: the note is saved first, as for the three-dot menu. */
    override fun prepareItemMenu() {
        onMenuClick()
    }

    override fun onShowMoreOptions() {
        // From here on, onPause does not save the note.
        skipSaveOnPause()
    }

    override fun share() {
        onShareOptionsClick()
    }

    /**
     * A count of 0 or less does not notify the list.
     */
    override fun onItemsAttached(totalItemsAttached: Int) {
        if (totalItemsAttached > 0) {
            view.notifyItemUpdated(currentItem)
        }
    }

    override fun copyItem() {
        onCopyClick()
    }

    override fun copyShareableLink() {
        // A missing landing page URL is copied as "".
        val item = currentItem ?: return
        view.onCopyLink(item.landingPageUrl.orEmpty())
    }

    override fun move() {
        onMoveClick()
    }

    override fun email() {
        onEmailClick()
    }

    override fun addToCalendar() {
        onAddToCalendarClick()
    }

    override fun editTags() {
        val item = currentItem ?: return
        view.showEditTags(item)
    }

    override fun onTagsSaved() {
        onRetrieveClick()
    }

    override fun trash() {
        onDeleteClick()
    }

    override fun confirmTrash() {
        trashItem()
    }

    override fun onReactionItemSelected(item: MyStuffItem) {
        onReactionClick(item)
    }

    /** A reaction was picked: the same one again takes it back, another one replaces it. */
    override fun onReactionPicked(reaction: String) {
        if (isLocalOnly()) {
            view.showOfflineActionMessage()
            return
        }
        val item = currentItem ?: return
        if (item.isTrashed() || folder?.isSpecialFolder(specialFolders) == true) {
            return
        }
        // For example, with the own reaction "heart", picking "heart" removes it and picking
        // "smile" adds "smile"; the add path sends no removal.
        val ownReaction = item.getReaction().getId()
        if (ownReaction == reaction) {
            updateReaction(null, ownReaction)
        } else {
            updateReaction(reaction, null)
        }
    }

    // ---- members the subscribers in app.notes.presenter use ----

    /** The parent folder arrived (edit requested): edit mode starts once the lock is ours. */
    fun onParentFolderUpdated() {
        // The parent folder, when one was set, becomes the note's folder before the lock is
        // requested with description focus.
        view.hideProgress()
        val parent = parentFolder
        if (parent != null) {
            folder = parent
        }
        requestLock("is_description_selected")
    }

    /**
     * The same as setNoteData, but it accepts null and then does nothing.
     */
    fun setNoteData2(item: MyStuffItem?) {
        if (item != null) {
            setNoteData(item)
        }
    }

    fun startItemPolling() {
        setItemPollInterval()
    }

    /**
     * Forwards to setNoteHeaderInfo, so the same non-null lockInfo rule applies.
     */
    fun setNoteHeaderInfo2(lockInfo: LockInfo?, lastUpdateTime: String?, c: Contributor?) {
        setNoteHeaderInfo(lockInfo, lastUpdateTime, c)
    }

    fun isEditable(item: MyStuffItem?): Boolean = isNoteEditable(item)

    fun requestLock2(focus: String) {
        requestLock(focus)
    }

    /** The note can't be edited (any more): back to viewing. */
    fun onLockLost() {
        // Leaving edit mode disposes the renewal and autosave timers and restarts polling.
        exitEditMode()
    }

    fun onReactionsUpdated() {
        updateReactionView()
        view.enableReactionButton()
    }

    /**
     * Discards every value and error of the local database write started in onProfileReceived.
     */
    class NoOpFetchObserver : DisposableObserver<Result>() {
        override fun onComplete() {}

        override fun onError(e: Throwable) {}

        override fun onNext(result: Result) {
        }
    }

    companion object {
        /**
         * Swaps in a server copy of the item while keeping the local state of the one it replaces,
         * so that state survives every lock, save and renewal result.
         */
        @JvmStatic
        fun replaceItem(presenter: NoteScreenPresenter, newItem: MyStuffItem) {
            val currentItem = presenter.currentItem
            if (currentItem != null && currentItem.getLocalState() != null) {
                newItem.setLocalState(presenter.currentItem!!.getLocalState())
            }
            presenter.currentItem = newItem
        }

        /**
         * Puts focus back once a lock has been obtained. "is_new_note_workflow" acts only for new
         * notes and picks the description for pristine ones, the title otherwise.
         * "is_image_selected" opens the media picker. Unknown keys do nothing.
         */
        @JvmStatic
        fun applySelectionFocus(presenter: NoteScreenPresenter, focus: String) {
            when (focus) {
                "is_description_selected" -> {
                    presenter.view.showDescriptionFocusView()
                    presenter.view.enableDescriptionEditing()
                    presenter.view.requestDescriptionFocus()
                }
                "is_title_selected" -> {
                    presenter.view.hideDescriptionFocusView()
                    presenter.view.requestTitleFocus(false)
                }
                "is_new_note_workflow" -> {
                    if (presenter.isNewNote) {
                        if (presenter.isNotePristine) {
                            presenter.view.showDescriptionFocusView()
                            presenter.view.enableDescriptionEditing()
                            presenter.view.requestDescriptionFocus()
                        } else {
                            presenter.view.hideDescriptionFocusView()
                            presenter.view.requestTitleFocus(false)
                        }
                    }
                }
                "is_image_selected" -> {
                    presenter.view.showMediaPicker(presenter.mediaOptions)
                }
            }
        }

        /**
         * Produces log text only: whether the item or its lock info is missing and whether a lock
         * id is present.
         */
        @JvmStatic
        fun describeLockState(item: MyStuffItem?): String {
            return when {
                item == null -> "item == null"
                item.getLockInfo() == null -> "item.getLockInfo() == null"
                AppUtils.isNotEmpty(item.getLockInfo().getId()) -> "has lock Id!"
                else -> "has NO lock Id!"
            }
        }
    }
}
