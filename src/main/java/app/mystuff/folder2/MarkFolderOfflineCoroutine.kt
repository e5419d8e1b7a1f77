/*
 * Suspending flow that marks the view model's current folder offline. It logs an analytics event,
 * stores the deleteAvatar result as currentUser, checks plan limits, marks the folder, refreshes
 * stale link items and posts completion to LiveData. Any exception stops the flow, is logged, and
 * is routed to a LiveData by its type.
 */
package app.mystuff.folder2

import androidx.lifecycle.MutableLiveData
import app.folderview.offline.AppException
import app.folderview.offline.OfflineMessageException
import app.folderview.offline.UnsupportedException
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import util.AppUtils
import logging.Logger2

suspend fun markFolderAsOffline(model: FolderViewModel) {
    try {
        model.analyticsTracker.logSimpleEvent("offline_add_folder")

        Logger2.debug("UpdateUserProfile: fetchUser when markFolderAsOffline")

        model.currentUser =
            model.profileService.deleteAvatar(AppUtils.generateRandomOpId())

        val limitCheckHandler = model.offlineLimitCheckHandler

        // This check runs before markFolderOffline, so a throwing check leaves the folder
        // unmarked; a null currentFolder also throws here and is only logged.
        limitCheckHandler.assertUserPlanLimits(model.currentFolder!!, false, false, false)

        model.folderRepoKt.markFolderOffline(model.currentFolder!!)

        val folder = model.currentFolder

        val ids: MutableList<String> = mutableListOf()

        // Link items (not YouTube) whose article is missing or failed get refreshed
        folder?.getSortedItems()?.forEach { item ->
            if (!item.isYoutubeLink && item.isLinkItem && (item.isArticleStatusEmpty || item.isFailed))
                ids.add(item.token)
        }

        // Skips the refresh call when no item qualifies.
        if (ids.isNotEmpty()) {
            model.itemService.refreshItems(ArrayList(ids), AppUtils.generateRandomOpId())
        }

        model.folderOfflineState.postValue(null)

        // With the flag on, completion goes to recursiveOfflineState instead of loadingState.
        if (model.featureFlags.isEnabled("dsma_mobile_offline_folders_not_recurse")) {
            model.recursiveOfflineState.postValue(null)
        } else {
            model.loadingState.postValue(null)
        }

    } catch (e: Exception) {
        Logger2.error(e)
        // Exceptions of other types are logged only.
        when (e) {
            is OfflineMessageException -> model.warnings.postValue(AppUtils.createLinkItem(e.message))
            is UnsupportedException -> (model.unsupportedError as MutableLiveData<UnsupportedException>).postValue(e)
            is AppException -> (model.appError as MutableLiveData<AppException>).postValue(e)
        }
    }
}
