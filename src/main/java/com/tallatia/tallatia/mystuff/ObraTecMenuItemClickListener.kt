package com.tallatia.tallatia.mystuff

import android.content.Context
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.alnovia.ItemUpdateCallback
import app.alnovia.MyStuffLoadCallback
import app.alnovia.SaveItemCallback
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ItemAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.ItemType

/**
 * The edit screen's toolbar menu: Save commits the edited text and image, then saves the item,
 * folder or roll being edited; every item counts as handled.
 *
 * Titles are read from errorView.descriptionInput and descriptions from errorView.titleInput, the
 * crossed way the activity fills them.
 */
class ObraTecMenuItemClickListener(private val host: ObraTecActivity) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = host
        if (item.itemId != R.id.action_save) {
            return true
        }
        // Focus leaves the text field before the keyboard is hidden, so text still being edited
        // is committed.
        activity.setSaveEnabled(false)
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            currentFocus.clearFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // A null itemType skips saving altogether, yet the click is still reported as handled.
        if (activity.itemType == null) {
            activity.setSaveEnabled(true)
            return true
        }
        activity.progressDialog2.setMessage(activity.getString(R.string.label_activity_on_edit_saving))
        activity.progressDialog2.show()
        activity.isSaving = true

        // The intrinsic size of the shown image is sent with it; without a loaded drawable the
        // earlier values stay.
        val drawable = activity.binding.actionsView.avatarImage.drawable
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            activity.cropX = drawable.intrinsicWidth
            activity.cropY = drawable.intrinsicHeight
        }
        val name = activity.binding.errorView.descriptionInput.text.toString()
        val description = activity.binding.errorView.titleInput.text.toString()

        when (activity.editAction) {
            ItemAction.CREATE_FOLDER -> {
                val parentToken = activity.parentFolderToken ?: ""
                val callback = MyStuffLoadCallback(activity)
                activity.myStuffApi.uploadCollectionImage(parentToken, name, description, activity.imageUrl,
                    activity.selectedImageUri, activity.cropX, activity.cropY, activity.operationId, activity.operationName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
                activity.disposables.add(callback)
            }
            ItemAction.EDIT_FOLDER -> {
                val folder = activity.currentFolder
                folder.setName(name)
                folder.setDescription(description)
                val callback = MyStuffLoadCallback(activity)
                val save: Observable<Folder2> = if (activity.selectedImageUri != null) {
                    // A newly picked cover is uploaded first; the folder then points at its URL.
                    activity.folderRepository.addImageAsync(activity.selectedImageUri, activity.cropX, activity.cropY,
                        folder.token, activity.operationId, activity.operationName)
                        .flatMap { info -> updateFolder(folder, info.fullUrl ?: "") }
                } else {
                    updateFolder(folder, activity.imageUrl ?: "")
                }
                save.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
                activity.disposables.add(callback)
            }
            ItemAction.EDIT_ROLL -> {
                val roll: Wrap = activity.wrappedItem
                val title = activity.binding.inputField.text.toString()
                val callback = SaveItemCallback(activity)
                activity.fileStore.editRoll(activity.cropX, activity.cropY, activity.selectedImageUri, roll.token,
                    title, activity.imageUrl ?: "", activity.operationId)
                    // The edited roll goes back to the caller with its new title.
                    .map { _ -> roll.also { it.title = title } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
                activity.disposables.add(callback)
            }
            ItemAction.CREATE_ITEM -> {
                // A cover picked for a document is uploaded first; its token becomes the draft
                // that submitEdit sends with the new item. Images upload themselves.
                if (activity.itemType != ItemType.IMAGE && activity.selectedImageUri != null) {
                    val callback = ItemUpdateCallback(activity)
                    activity.folderRepository.addImageAsync(activity.selectedImageUri, activity.cropX, activity.cropY,
                        activity.parentFolderToken ?: "", activity.operationId, activity.operationName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback)
                    activity.disposables.add(callback)
                } else {
                    activity.submitEdit()
                }
            }
            else -> activity.submitEdit()
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateFolder(folder: Folder2, imageUrl: String): Observable<Folder2> =
        host.myStuffApi.updateCollectionImage(folder, imageUrl, host.cropX, host.cropY, host.operationId) as Observable<Folder2>
}
