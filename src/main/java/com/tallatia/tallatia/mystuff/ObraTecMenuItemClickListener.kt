package com.tallatia.tallatia.mystuff

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import android.view.inputmethod.InputMethodManager
import app.alnovia.ItemCreateCallback
import app.alnovia.ItemUpdateCallback
import app.alnovia.SaveItemCallback
import app.notice.NoticeType
import app.ui.common.FileSizeFormatter
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ItemAction
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderUpdateCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import limits.UploadLimits
import savecallbacks.FolderCreateCallback
import util.AppUtils
import util.ItemType

/**
 * The edit screen's toolbar menu: Save commits the edited text and image, then saves the item, folder or roll being edited; every item counts as handled.
 */
class ObraTecMenuItemClickListener(private val host: ObraTecActivity) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val obraTecActivity = host
        when (item.itemId) {
            R.id.action_save -> {
                // Focus moves to a neutral view before the keyboard is hidden, so text
                // still being edited is committed. The flag 2 passed to
                // hideSoftInputFromWindow is InputMethodManager.HIDE_NOT_ALWAYS.
                obraTecActivity.setSaveEnabled(false)
                obraTecActivity.binding.focusContainer.focusTarget.requestFocus()
                val currentFocus = obraTecActivity.currentFocus
                if (currentFocus != null) {
                    (obraTecActivity.getSystemService("input_method") as InputMethodManager)
                        .hideSoftInputFromWindow(currentFocus.windowToken, 2)
                }
                // An existing sourceItem means only an attachment is saved. All the create
                // and update logic below runs only when there is no sourceItem.
                if (obraTecActivity.sourceItem != null) {
                    val progressDialog = obraTecActivity.progressDialog
                    if (progressDialog != null) {
                        progressDialog.setMessage(obraTecActivity.getString(R.string.label_activity_on_edit_saving))
                        obraTecActivity.progressDialog.show()
                    }
                    val previewImage = obraTecActivity.binding.preview.image
                    // Intrinsic size is taken from the preview drawable only when one is
                    // loaded; otherwise the activity's earlier imageWidth/imageHeight are
                    // sent.
                    if (previewImage != null && previewImage.drawable != null) {
                        obraTecActivity.imageWidth = obraTecActivity.binding.preview.image.drawable.intrinsicWidth
                        obraTecActivity.imageHeight = obraTecActivity.binding.preview.image.drawable.intrinsicHeight
                    }
                    val saveCallback = SaveItemCallback(obraTecActivity)
                    val repository = obraTecActivity.attachmentRepository
                    val itemId = obraTecActivity.sourceItem.itemId
                    val caption = obraTecActivity.binding.captionInput.text.toString()
                    val extraData = obraTecActivity.extraData
                    val imageUri = obraTecActivity.imageUri
                    // Each save chain subscribes on Schedulers.io() and delivers on AndroidSchedulers.mainThread().
                    // The callback is then added to the activity's disposables so the work
                    // can be cleared along with the activity.
                    val single = repository.saveAttachment(obraTecActivity.imageWidth, obraTecActivity.imageHeight,
                        imageUri, itemId, caption, extraData, AppUtils.generateUniqueFileName()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val disposables = obraTecActivity.disposables
                    single.subscribe(saveCallback)
                    disposables.add(saveCallback)
                } else {
                    if (obraTecActivity.action == ItemAction.CREATE_ITEM) {
                        val fileUri = obraTecActivity.fileUri
                        val fileSize = AppUtils.getFileSize(if (obraTecActivity.itemType == ItemType.IMAGE) obraTecActivity.imageUri else fileUri)
                        val user = obraTecActivity.user
                        if (user != null && user.plan != null
                            && fileSize > UploadLimits.maxUploadSize(obraTecActivity.user.plan, obraTecActivity.workspace, obraTecActivity.folder) || fileSize > 5000000000L) {
                            // The plan limit is recomputed here for the message. It reads
                            // user.plan again, so reaching this line through the
                            // 5000000000-byte branch with a null user would fail.
                            val planLimit = FileSizeFormatter.format(obraTecActivity,
                                UploadLimits.maxUploadSize(obraTecActivity.user.plan, obraTecActivity.workspace, obraTecActivity.folder))
                            val maxLimit = FileSizeFormatter.format(obraTecActivity, 5000000000L)
                            obraTecActivity.showNotice(AppUtils.joinLines(AppUtils.uploadLimitTitle(fileSize, planLimit, maxLimit),
                                AppUtils.uploadLimitMessage(maxLimit, fileSize, obraTecActivity.user.hasPaidPlan() || obraTecActivity.user.hasTeamPlan())),
                                NoticeType.ERROR, 189)
                            // Returning true consumes the click and skips every save path
                            // below. The save button was already disabled above, and
                            // nothing in this method re-enables it.
                            return true
                        }
                    }
                    // A null itemType skips saving altogether, yet the click is still
                    // reported as handled and the save button stays disabled.
                    if (obraTecActivity.itemType != null) {
                        obraTecActivity.progressDialog.setMessage(obraTecActivity.resources
                            .getString(R.string.label_activity_on_edit_saving))
                        obraTecActivity.progressDialog.show()
                        obraTecActivity.isSaving = true
                        val previewImage = obraTecActivity.binding.preview.image
                        if (previewImage != null && previewImage.drawable != null) {
                            obraTecActivity.imageWidth = obraTecActivity.binding.preview.image.drawable.intrinsicWidth
                            obraTecActivity.imageHeight = obraTecActivity.binding.preview.image.drawable.intrinsicHeight
                        }
                        // Image items always go through saveSelectedFile. Only non-image
                        // types branch on the action, and any action not listed does
                        // nothing while the progress dialog stays shown.
                        if (obraTecActivity.itemType != ItemType.IMAGE) {
                            when (obraTecActivity.action) {
                                ItemAction.EDIT_FOLDER -> {
                                    val disposables = obraTecActivity.disposables
                                    val single = obraTecActivity.itemRepository.updateFolder(obraTecActivity.folder.folderId,
                                        obraTecActivity.binding.form.nameInput.text.toString(),
                                        obraTecActivity.binding.form.descriptionInput.text.toString(), obraTecActivity.extraData,
                                        obraTecActivity.imageUri, obraTecActivity.imageWidth, obraTecActivity.imageHeight,
                                        obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                    val callback = FolderUpdateCallback(obraTecActivity)
                                    single.subscribe(callback)
                                    disposables.add(callback)
                                }
                                ItemAction.EDIT_ITEM -> {
                                    val disposables = obraTecActivity.disposables
                                    val single = obraTecActivity.itemRepository.updateItem(obraTecActivity.item.collectionId,
                                        obraTecActivity.item.itemId,
                                        obraTecActivity.binding.form.nameInput.text.toString(),
                                        obraTecActivity.binding.form.descriptionInput.text.toString(), obraTecActivity.imageUri,
                                        obraTecActivity.imageWidth, obraTecActivity.imageHeight, obraTecActivity.extraData,
                                        obraTecActivity.extraDataType, obraTecActivity.item.linkUrl,
                                        obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    val callback = ItemUpdateCallback(obraTecActivity)
                                    single.subscribe(callback)
                                    disposables.add(callback)
                                }
                                ItemAction.CREATE_FOLDER -> {
                                    val callback = FolderCreateCallback(obraTecActivity)
                                    val single = obraTecActivity.uploadRepository.create(obraTecActivity.imageUri,
                                        obraTecActivity.imageWidth, obraTecActivity.imageHeight, obraTecActivity.targetFolderId,
                                        obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                    val disposables = obraTecActivity.disposables
                                    single.subscribe(callback)
                                    disposables.add(callback)
                                }
                                ItemAction.CREATE_ITEM -> {
                                    val existingItem = obraTecActivity.item
                                    // With no existing item, the create call receives an
                                    // empty item id.
                                    val itemId = if (existingItem != null) existingItem.itemId else ""
                                    // Without an image URI the selected file is saved
                                    // directly, and no upload request is made.
                                    if (obraTecActivity.imageUri != null) {
                                        val callback = ItemCreateCallback(obraTecActivity)
                                        val single = obraTecActivity.uploadRepository.create(obraTecActivity.imageUri,
                                            obraTecActivity.imageWidth, obraTecActivity.imageHeight, itemId,
                                            obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        val disposables = obraTecActivity.disposables
                                        single.subscribe(callback)
                                        disposables.add(callback)
                                    } else {
                                        obraTecActivity.saveSelectedFile()
                                    }
                                }
                                else -> {
                                }
                            }
                        } else {
                            obraTecActivity.saveSelectedFile()
                        }
                    }
                }
            }
        }
        return true
    }
}
