/*
 * Almost all of its calls return nothing and push state into the screen. isActive,
 * isDialogShowing, isMenuShowing and getTitleText are the only ones that return a value, so these
 * four are how the presenter reads the screen before acting. The calls are grouped by the section
 * comments, from progress and messages down to the calls the screen's own presenter methods ask
 * for.
 */
package notescreen

import android.net.Uri
import api.errors.ErrorResponse
import app.notice.NoticeType
import app.parcel.ActionRequest
import app.tasks.ItemInFolder
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.app.data.models.FavoritesItem
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.app.presentation.base.MvpView
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import media.picker.MediaPickerOptions

/**
 * The note screen as its presenter (NoteScreenPresenter and its subscribers) drives it: header
 * (sender, save and lock status), title and rich-text description, note image, edit and format
 * controls, reactions and the item actions that open other screens.
 */
interface NoteView : MvpView {

    // progress and messages
    fun showProgress()
    fun hideProgress()
    fun showSavingIndicator()
    fun hideSavingIndicator()
    fun showEditProgress()
    fun showEmailProgress()
    fun hideEmailProgress()
    fun showNotice(error: ErrorResponse, noticeType: NoticeType, requestCode: Int)
    /**
     * showMoreOptions is the same flag that onNoteOutOfSync takes.
     */
    fun showSaveError(error: ErrorResponse, showMoreOptions: Boolean)
    fun setErrorMessage(message: String?)
    fun showLockLostDialog(message: String?, shouldDismissNote: Boolean)
    fun showGrabLockPrompt(focus: String)
    fun onNoteOutOfSync(showMoreOptions: Boolean)
    fun showReadOnlyMessage()
    fun showOfflineActionMessage()
    fun showOfflineFavoriteMessage()
    fun showOfflineMoveMessage()
    fun showSyncPending()
    fun showCallOut(itemGroup: ItemGroup)
    fun isActive(): Boolean
    fun isDialogShowing(): Boolean
    fun isMenuShowing(): Boolean

    // header
    fun clearHeader()
    fun setSender(name: String?)
    fun hideSender()
    /**
     * showLastUpdated, showUpdatedTime, showLastUpdatedBy and showLockedBy each take nullable
     * strings, and the last two also take a user name besides the time.
     */
    fun showLastUpdated(lastUpdateTime: String?)
    fun showLastUpdatedBy(username: String?, lastUpdateTime: String?)
    fun showUpdatedTime(lastUpdateTime: String?)
    fun showLockedBy(username: String?, lastUpdateTime: String?)
    fun showStaleLockMessage()
    fun refreshLockOwner()

    // content
    fun setTitle(noteTitle: String?)
    fun getTitleText(): String
    fun showTitlePlaceholder()
    fun hideTitlePlaceholder()
    /**
     * isEditable comes with the HTML in one call, so content and editability are set together.
     */
    fun setDescription(html: String?, isEditable: Boolean)
    /**
     * showImage takes a local Uri, while loadImage takes an ImageInfo and a path string, either of
     * which may be null.
     */
    fun showImage(imagePath: Uri)
    fun loadImage(imageInfo: ImageInfo?, path: String?)
    fun clearImage()
    fun refreshColor()
    fun setNoteColor(color: Int)
    fun pasteContent()
    fun undo()
    fun redo()

    // edit mode and focus
    fun setViewerMode(isViewer: Boolean)
    fun showEditButtons()
    fun hideEditButtons()
    fun showBackgroundMask()
    fun hideBackgroundMask()
    fun onEditModeEntered()
    fun clearEditFocus()
    fun resetFocus()
    fun finishEditing()
    fun requestTitleFocus(moveCursorToEnd: Boolean)
    fun showDescriptionFocusView()
    fun hideDescriptionFocusView()
    fun enableDescriptionEditing()
    fun requestDescriptionFocus()
    fun showFormatting()
    fun onChangesDiscarded()
    /**
     * Points arrive as strings, the same form the presenter's onTouchPoint receives.
     */
    fun onSmallMove(point: String)
    fun onVerticalMove(point: String)
    fun onHorizontalMove(point: String)

    // favorite and reactions
    fun setFavorite(isFavorite: Boolean)
    fun onFavoriteAdded(favoritesItem: FavoritesItem)
    /**
     * setReaction and bindReaction take the same nullable ReactionSummary.
     */
    fun setReaction(reactions: ReactionSummary?)
    fun bindReaction(reactions: ReactionSummary?)
    fun showReactionView()
    fun hideReactionView()
    /**
     * disableReactionButton here pairs with enableReactionButton in the last section.
     */
    fun disableReactionButton()
    /**
     * This is overloaded with the next line: a bare null argument resolves here, since only this
     * version accepts null.
     */
    fun showReactions(item: MyStuffItem?)
    fun showReactions(reactions: ReactionSummary)

    // results of the presenter's requests
    fun onItemLoaded()
    fun onNoteCreated()
    fun onNoteSaved(item: MyStuffItem)
    fun onItemCopied()
    fun onImageSavedToFolder()
    fun onLockReleased()
    fun notifyItemUpdated(item: MyStuffItem?)
    /**
     * exitNote hands back the possibly null item, while closeNote takes nothing.
     */
    fun exitNote(item: MyStuffItem?)
    fun closeNote()

    // menus and other screens
    fun hideBottomMenu()
    fun showShareOptions()
    fun showAddOptions()
    fun showAttachOptions()
    fun showLabelOptions()
    fun showReminderOptions()
    fun showChecklistOptions()
    fun showInfo()
    fun showHelp()
    fun print()
    /**
     * PhotoMetadata is written with its full package name because it is not among the imports.
     */
    fun showMetadata(metadata: com.tallatia.tallatia.mystuff.data.PhotoMetadata?)
    fun showDetails(item: MyStuffItem)
    fun showProperties(folder: Folder2?, item: MyStuffItem)
    fun showMediaPicker(options: MediaPickerOptions)
    fun showUpgradePrompt(folder: Folder2)
    /**
     * Copy and move destinations both take an ActionRequest.
     */
    fun showCopyDestination(actionRequest: ActionRequest)
    fun showMoveDestination(actionRequest: ActionRequest)
    fun showEmailPreview(emailPreview: EmailPreview, folderToken: String?)
    fun addToCalendar(item: MyStuffItem?)
    fun openImage(folderTitle: String?, imageUrl: String?)
    fun openFolder(folderTitle: String?, item: MyStuffItem?)
    fun openItemInFolder(itemInFolder: ItemInFolder)
    fun confirmMoveToTrash()
    fun confirmPermanentDelete()

    // asked for by the screen's own calls (NotePresenter)
    fun attachTextWatcher()
    /**
     * The cursor position is given as a string y value.
     */
    fun setCursorPosition(y: String)
    fun openFolderSelector(folderName: String)
    fun onFolderPicked(selectedFolder: Folder2)
    fun onCopyLink(sharableLink: String)
    fun showEditTags(item: MyStuffItem)
    fun enableReactionButton()
}
