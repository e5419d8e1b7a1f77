/*
 * Declares what the note screen may call on its presenter, typed over MvpPresenter with NoteView
 * as the view. It covers the note's input and restored state; getters and setters for the title,
 * secondary text, labels and lock owner; editing and focus events from the editor; image handling;
 * and item actions and menus. It carries no code or state of its own, so any rule of call order
 * lies with the implementing class.
 */
package notescreen

import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.links.UrlLinkHandler
import app.models.User
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.MvpPresenter
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * What the note screen (NoteViewerFragment, its editor bridge and listeners) asks of its presenter;
 * NoteScreenPresenter implements it.
 */
interface NotePresenter : MvpPresenter<NoteView> {

    // input and state
    fun setInputData(item: MyStuffItem?, folderArg: Folder2?, isNewNoteArg: Boolean)
    /**
     * Takes the same three kinds of input as setInputData: a possibly null item, a possibly null
     * folder and a new-note flag.
     */
    fun init(item: MyStuffItem?, parentFolder: Folder2?, isNoteJustCreated: Boolean)
    fun initViews()
    fun restoreState(title: String?, description: String?, isTitleSelected: Boolean, isDescriptionSelected: Boolean)
    fun observeLifecycle(lifecycle: Lifecycle)
    fun release()
    fun detachView()
    /**
     * Returns a non-null item even though setInputData and init accept a null one.
     */
    fun getItem(): MyStuffItem
    fun getFolder(): Folder2?
    fun getCurrentFolder(): Folder2?
    fun getUser(): User?
    fun getSpecialFoldersInfo(): SpecialFoldersInfo
    fun getLinkHandler(): UrlLinkHandler
    fun isLocalOnly(): Boolean
    fun isOnline(): Boolean
    fun isInEditMode(): Boolean
    fun isTitleSelected(): Boolean
    fun isDescriptionSelected(): Boolean
    fun isFocusOnTitle(): Boolean
    fun isFocusOnDescription(): Boolean
    fun isTitlePlaceholderHidden(): Boolean
    fun hasPendingLockRequest(): Boolean
    fun getTitleHtml(): String?
    fun setTitleHtml(html: String?)
    fun getSecondaryText(): String?
    fun setSecondaryText(html: String?)
    fun getLabelText(): String?
    fun setLabelText(labels: String?)
    /**
     * The getter returns String? while the setter takes Any, so the stored form is decided by the
     * implementation.
     */
    fun getLockOwnerName(): String?
    fun setLockOwnerName(ownerName: Any)
    fun getTextColor(): String

    // editing
    fun onTitleFocusChanged(focus: Boolean)
    fun onDescriptionFocusChanged(focus: Boolean)
    fun onEditorFocusChanged(hasFocus: Boolean)
    fun onTitleEdited()
    fun onDescriptionChanged(html: String)
    fun onContentChanged()
    fun onTextSelected(selectedText: String?)
    fun getSelectedText(): String
    /**
     * Cursor coordinates, touch points, selected links and the current link all cross this
     * interface as strings, the same form that NoteView's onSmallMove, onVerticalMove and
     * onHorizontalMove take.
     */
    fun onCursorCoordinatesChanged(coordinates: String)
    fun onTouchPoint(point: String)
    fun setSelectedLinks(links: String)
    fun getLinkUrls(): String
    fun setCurrentLink(link: String)
    fun getCurrentLink(): String
    fun onTitlePlaceholderClick()
    fun onEditClick()
    fun editTitle()
    fun onCancelEditClick()
    fun onDiscardChangesClick()
    /**
     * Takes the same focus string that NoteView.showGrabLockPrompt receives, as onWorkflowSelected
     * does.
     */
    fun onGrabLockClick(focus: String)
    fun onWorkflowSelected(focus: String)
    fun onFormatClick()
    fun onColorSelected(color: Int)
    fun onUndoClick()
    fun onRedoClick()
    fun onPasteClick()
    /**
     * Four flags shape one save call: whether to silence alerts, whether to animate, whether to
     * treat it as an autosave, and whether it came from a menu click.
     */
    fun updateNote(silenceAlert: Boolean, animate: Boolean, autosave: Boolean, menuClick: Boolean)
    fun retrySave()
    fun createNote(closeAfterSave: Boolean)
    fun saveCopy(closeAfterSave: Boolean)
    fun skipSaveOnPause()
    fun releaseLock()
    fun onBackPressed()
    fun onRetrieveClick()

    // image
    fun onAddImageClick()
    fun onImageSelected(uri: Uri, width: Int, height: Int)
    fun onImageAttached(uri: Uri, width: Int, height: Int)
    fun onRemoveImageClick()
    fun removeImage()
    fun onImageRemoved()
    fun clearPendingImage()
    fun onImageClick()
    /**
     * Accepts a null folder, while saveImageToFolder below needs a non-null one.
     */
    fun onSaveImageToFolder(folderArg: Folder2?)
    fun saveImageToFolder(folderArg: Folder2)
    fun setAsFolderImage()
    fun onFolderSelected(folder: Folder2?)
    fun confirmFolderImageChange(folder: Folder2?)

    // item actions and menus
    fun onMenuClick()
    fun prepareItemMenu()
    fun onShowMoreOptions()
    fun onInfoClick()
    fun onMetadataClick()
    fun onDetailsClick()
    fun onPropertiesClick()
    fun onHelpClick()
    fun onPrintClick()
    fun onShareOptionsClick()
    fun share()
    fun onAddOptionsClick()
    fun onAttachClick()
    fun onItemsAttached(totalItemsAttached: Int)
    fun onLabelOptionsClick()
    fun onReminderOptionsClick()
    fun onChecklistOptionsClick()
    /**
     * Several actions come in pairs of a click entry and a verb without arguments: onCopyClick and
     * copyItem, onMoveClick and move, onEmailClick and email, onAddToCalendarClick and
     * addToCalendar.
     */
    fun onCopyClick()
    fun copyItem()
    fun copyToFolder(folderArg: Folder2)
    fun copyShareableLink()
    fun onMoveClick()
    fun move()
    fun moveToFolder(folderArg: Folder2)
    fun onOpenInFolderClick()
    fun onOpenFolderClick()
    fun onEmailClick()
    fun email()
    fun onAddToCalendarClick()
    fun addToCalendar()
    fun editTags()
    fun onTagsSaved()
    fun onDeleteClick()
    fun trash()
    fun confirmTrash()
    fun trashItem()
    fun onFavoriteClick()
    fun onHeartClick()
    fun onReactionsClick()
    fun onReactionClick(item: MyStuffItem)
    fun onReactionItemSelected(item: MyStuffItem)
    fun onReactionPicked(reaction: String)
}
