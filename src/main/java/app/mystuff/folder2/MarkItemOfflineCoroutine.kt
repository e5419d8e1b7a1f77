/*
 * Suspending flow that marks one item offline. It logs an analytics event for non-YouTube items,
 * stores the deleteAvatar result as currentUser, checks plan limits, writes the item to
 * offlineItemRepo, refreshes it if it is a link whose article is missing or failed, and posts it
 * to addedItems. Errors are logged and routed by type.
 */
package app.mystuff.folder2

import androidx.lifecycle.MutableLiveData
import app.folderview.offline.AppException
import app.folderview.offline.OfflineExceptionItemWrapper
import app.folderview.offline.OfflineMessageException
import app.folderview.offline.UnsupportedException
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils
import logging.Logger2

suspend fun markItemAsOffline(model: FolderViewModel, item: MyStuffItem) {

    try {
        if (!item.isYoutubeLink) {
            model.analyticsTracker.logSimpleEvent("offline_add_item")
        }

        Logger2.debug("Marking item as offline. Checking limits. ")

        Logger2.debug("UpdateUserProfile: fetchUser when markItemAsOffline")
        model.currentUser = model.profileService.deleteAvatar(AppUtils.generateRandomOpId())

        val limitCheckHandler = model.offlineLimitCheckHandler

        // A throwing limit check stops the flow before the repository write.
        limitCheckHandler.assertUserPlanLimits(item, false, false, false)

        Logger2.debug("Limit check validated, adding item to db.")

        // isPinned is true only for the updateItem call; added holds the same object, so the
        // posted item carries false.
        item.isPinned = true

        model.offlineItemRepo.updateItem(item)

        val added = arrayListOf(item)

        item.isPinned = false

        if (item.isLinkItem && (item.isArticleStatusEmpty || item.isFailed))
            model.itemService.refreshItems(arrayListOf(item.token), AppUtils.generateRandomOpId())

        model.addedItems.postValue(added)
        model.loadingState.postValue(null)

    } catch (e: Exception) {

        Logger2.error(e)

        // Unsupported errors are posted with the item attached, and other exception types are only
        // logged.
        when (e) {
            is OfflineMessageException -> model.warnings.postValue(AppUtils.createLinkItem(e.message))
            is UnsupportedException -> model.unsupportedItemError.postValue(
                OfflineExceptionItemWrapper(
                    e,
                    item
                )
            )
            is AppException -> (model.appError as MutableLiveData<AppException>).postValue(e)
        }

    }
}
