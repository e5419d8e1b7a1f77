/*
 * Refreshes the stored offline copy of one folder and its items from the server as a WorkManager
 * coroutine job. doWork reads a folder token from the input data and passes it to syncFolder.
 * syncFolder either reconciles only the direct items, or fetches the latest folder and then
 * deletes, timestamps or refreshes the local copy before reconciling its items. Dependencies are
 * taken from the application component during construction, so they are set before any method
 * runs. Items flagged isYoutubeLink are skipped by updateItem on both paths, and getForegroundInfo
 * supplies an ongoing notification with a cancel action.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.offline.workers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.data.tasks.ChecklistRepo
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import app.data.folder.FolderRepository
import app.imageinfo.ImageInfoDataSource
import app.items.ItemService2
import app.items.MyStuffDao
import retrofit2.HttpException
import logging.Logger2
import util.AppUtils.generateRandomOpId

class SyncFolderWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Obtained once at construction and used only by createNotification to register the channel
     * before building.
     */
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * These lateinit fields are all assigned in init, so none can be unset when doWork runs.
     */
    lateinit var folderRepoKt: FolderRepository
    lateinit var offlineItemRepo: MyStuffDao
    lateinit var itemRepo: ItemService2
    lateinit var imageInfoDataSource: ImageInfoDataSource
    lateinit var syncRepository: ChecklistRepo

    /**
     * The cast requires the application context to be Tallatia. Otherwise construction throws before
     * doWork runs.
     */
    init {
        // Dependencies are provided by the application's component
        val component = (context.applicationContext as Tallatia).component
        folderRepoKt = component.folderRepoKtProvider.get()
        offlineItemRepo = component.offlineItemRepoProvider.get()
        itemRepo = component.itemServiceProvider.get()
        imageInfoDataSource = app.imageinfo.OfflineImageInfoRepo(component.databaseProvider.get().imageInfoDao())
        syncRepository = component.checklistRepoProvider.get()
    }

    override suspend fun doWork(): Result {
        try {
            // A missing or empty token only logs, and the job still reports success.
            val folderToken = inputData.getString("key_parcel_folder")
            Logger2.debug("SyncFolderWorker - received folder token", folderToken)
            if (!folderToken.isNullOrEmpty()) {
                syncFolder(folderToken)
            } else {
                Logger2.info("SyncFolderWorker - folder token null")
            }
        } catch (e: Exception) {
            // Every Exception thrown by syncFolder ends here with only its message logged, so a
            // failed sync looks the same to WorkManager as a finished one.
            Logger2.error("SyncFolderWorker - exception caught when syncing folder worker ${e.message}")
        }
        // Success is returned on every path, so WorkManager never retries or backs off this work.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return try {
            Logger2.info("SyncFolderWorker - creating foreground info sync worker")
            // Foreground service type 0 is passed. If building the notification throws, the base
            // class implementation is used instead.
            ForegroundInfo(
                R.id.sync_folder_worker_notification,
                createNotification(),
                0
            )
        } catch (e: Exception) {
            Logger2.error("SyncFolderWorker - exception caught when creating foreground sync notification ${e.message}")
            super.getForegroundInfo()
        }
    }

    fun createNotification(): Notification {
        val context = applicationContext
        val title: String = context.getString(R.string.label_syncing)
        // The builder's channel id must match the id looked up below for the notification to be
        // shown on that channel.
        val builder = NotificationCompat.Builder(context, "Sync_Folder").apply {
            setContentTitle(title)
            setContentText(title)
            setSmallIcon(R.drawable.tallatia_icon)
            setOngoing(true)
            // Inside apply, id resolves to this worker's UUID, so the Cancel action cancels this
            // work request.
            val cancelIntent: PendingIntent = WorkManager.getInstance(context).createCancelPendingIntent(
                id
            )
            val action: NotificationCompat.Action = NotificationCompat.Action(android.R.drawable.ic_delete, context.getString(R.string.label_cancel), cancelIntent)
            addAction(action)
        }
        // The channel is looked up by the same "Sync_Folder" id and registered again before
        // building. A throw here is caught by getForegroundInfo.
        notificationManager.createNotificationChannel(notificationManager.getNotificationChannel(
            "Sync_Folder"))
        return builder.build()
    }

    /**
     * For the offline root token every stored offline item is checked; for any other token only
     * that folder's items are. The whole list is fetched in one batch, and tokens absent from the
     * response are deleted locally. Example: stored a, b, c and fetched a, c, so b is deleted and
     * a, c are updated.
     */
    suspend fun syncDirectItemsForFolder(folderToken: String) {
        Logger2.info("SyncFolderWorker - syncing direct items in top folder")
        val directItemTokens = if (folderToken == "/mystuff/folders/offline") {
            offlineItemRepo.getAll()
        } else {
            offlineItemRepo.getByFolder(folderToken)
        }.map { it.token }
        Logger2.info("SyncFolderWorker - syncing direct items, total direct item count is ${directItemTokens.size}")

        val opId = generateRandomOpId()
        val fetchedItems  = itemRepo.fetchBatch(directItemTokens, opId)
        Logger2.info("SyncFolderWorker - syncing direct items, total fetched item count is ${fetchedItems.items.size}")

        val fetchedItemTokens = fetchedItems.items.mapTo(HashSet()) { it.token }
        val expiredDirectItems = directItemTokens.filterTo(HashSet()) {
            fetchedItemTokens.contains(it).not()
        }
        Logger2.info("SyncFolderWorker - cleaning up direct items")
        // Deletion runs before the updates, so the expired set is computed only from tokens the
        // server did not return.
        offlineItemRepo.deleteByIds(expiredDirectItems)
        for (fetchedItem in fetchedItems.items) {
            if (fetchedItem.isYoutubeLink) continue
            offlineItemRepo.updateItem(fetchedItem)
        }
    }

    /**
     * Decides between the direct-item path, deletion, a sync-time touch, or a full refresh of
     * folder metadata and items.
     */
    suspend fun syncFolder(offlineFolderToken: String) {
        val offlineFolder = folderRepoKt.getFolder(offlineFolderToken)

        // Either the root token or a folder with no local record takes the direct-item path, which
        // never updates the folder sync time.
        if (offlineFolder == null || offlineFolderToken == "/mystuff/folders/offline") {
            Logger2.info("SyncFolderWorker - syncing direct items in top level offline folder")
            syncDirectItemsForFolder(offlineFolderToken)
            return
        }

        Logger2.debug("SyncFolderWorker - syncing offline folder", offlineFolderToken)
        try {
            val opId = generateRandomOpId()
            val latestFolder = folderRepoKt.retrieveFolder(offlineFolderToken, "", true, opId)
            // A trashed folder's local copy is deleted, and no sync time is written.
            if (latestFolder.isInTrash) {
                Logger2.debug("SyncFolderWorker - fetched folder is in trash. Deleting offline copy", offlineFolderToken)
                Logger2.debug("SyncFolderWorker - Folder deleted. Marking folder for deletion.", offlineFolder.token)
                folderRepoKt.deleteFolder(offlineFolder)
                return
            }
            // When content matches, only the sync timestamp changes, and neither items nor
            // metadata are rewritten.
            if (latestFolder.isSameContentAs(offlineFolder)) {
                Logger2.debug("SyncFolderWorker - updating last sync time for folder", offlineFolderToken)
                folderRepoKt.setFolderSyncTime(offlineFolder.token, System.currentTimeMillis())
                return
            }

            Logger2.debug("SyncFolderWorker - offline folder is stale. Syncing content.", offlineFolderToken)

            // A null imageInfo on the latest folder counts as a change whenever the offline copy
            // holds a token. Example: offline token "x" and latest imageInfo null takes the
            // markFolderOffline branch.
            if (offlineFolder.imageInfoToken != latestFolder.imageInfo?.token) {
                Logger2.debug("SyncFolderWorker - updating image info data in offline folder", offlineFolderToken)
                folderRepoKt.markFolderOffline(latestFolder)
            } else {
                Logger2.debug("SyncFolderWorker - updating meta data only in offline folder", offlineFolderToken)
                folderRepoKt.refreshFolder(latestFolder)
            }

            // Items are reconciled only after the folder record itself has been stored.
            syncItemsInFolder(latestFolder, offlineFolder)

            Logger2.debug("SyncFolderWorker - updating last sync time for folder", offlineFolderToken)

            // The sync time is written only after every earlier step succeeds, because any
            // exception jumps to the catch.
            folderRepoKt.setFolderSyncTime(offlineFolder.token, System.currentTimeMillis())

        } catch (e: Exception) {
            Logger2.error("SyncFolderWorker - exception caught when fetching latest folder", e)
            // Only an HttpException with a equal to 404 marks the offline copy for deletion. Any other
            // exception is logged, and the last sync time is left unchanged.
            if (e is HttpException && e.code() == 404) {
                Logger2.info("SyncFolderWorker - 404 folder not found. scheduling delete folder", e)
                Logger2.debug("SyncFolderWorker - Folder deleted. Marking folder for deletion.", offlineFolder.token)
                folderRepoKt.deleteFolder(offlineFolder)
                return
            }
        }
    }

    /**
     * Reconciles stored items against the latest folder: offline tokens not in the latest set are
     * deleted, then each non-YouTube latest item is written. Example: offline a, b, y and latest
     * a, c, y where y is a YouTube link give latest tokens a, c, so b and y are deleted and a, c
     * are written.
     */
    suspend fun syncItemsInFolder(latestFolder: Folder2, offlineFolder: Folder2) {
        Logger2.debug("SyncFolderWorker - syncing items in folder", offlineFolder.token)

        val offlineFolderItems = offlineFolder.sortedItems
        val offlineFolderItemTokens = offlineFolderItems
            .map { it.token }
            .toHashSet()
        Logger2.debug("SyncFolderWorker - items in offline folder ${offlineFolderItems.size}", offlineFolder.token)

        val latestFolderItems = latestFolder.sortedItems
        // YouTube links are left out of this set, so an offline copy of one is treated as stale
        // and removed below.
        val latestFolderItemTokens = latestFolderItems.filter { it.isYoutubeLink.not() }.mapTo(HashSet()) { it.token }
        Logger2.debug("SyncFolderWorker - items in latest folder ${latestFolderItems.size}", offlineFolder.token)

        // Delete stale items
        val staleItemTokens = offlineFolderItemTokens.filterTo(HashSet()) {
            !latestFolderItemTokens.contains(it)
        }
        Logger2.debug("SyncFolderWorker - removing items from offline folder ${staleItemTokens.size}", offlineFolder.token)
        // Stale items are removed before the upsert loop, which only ever writes tokens from the
        // latest set.
        offlineItemRepo.deleteByIds(staleItemTokens)

        // Insert/update latest folder items in offline database
        Logger2.debug("SyncFolderWorker - add/update items in latest folder ${latestFolderItems.size}", offlineFolder.token)
        // Each latest item is passed to updateItem whether it already exists locally or not, with
        // YouTube links skipped to match the token set above.
        for (item in latestFolderItems) {
            if (item.isYoutubeLink) continue
            offlineItemRepo.updateItem(item)
        }
    }
}
