/*
 * Runs as a WorkManager job that fans offline sync out into per-folder jobs. It reads the user
 * token from its input data, asks the folder repository for the marked offline folders, and
 * enqueues one folder sync through OfflineWorkScheduler for each of them plus one for the
 * top-level offline folder path. With no marked folders, it enqueues the top-level sync only when
 * the item DAO holds direct offline items; otherwise it succeeds with nothing queued. When run in
 * the foreground, getForegroundInfo supplies an ongoing notification whose action cancels this
 * worker by its id.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.offline.workers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.data.folder.FolderRepository
import app.di.AppComponent
import app.items.MyStuffDao
import app.offline.sync.OfflineWorkScheduler
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger

class OfflinePeriodicSyncWorker(val context: Context,
                                workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams) {

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    lateinit var folderRepoKt : FolderRepository
    lateinit var offlineItemRepo : MyStuffDao

    /**
     * Dependencies come from the application component, so the application context must be Tallatia
     * and its component a ScreenComponent, or construction throws ClassCastException.
     */
    init {
        val app = context.applicationContext as Tallatia
        val component = app.component as AppComponent.ScreenComponent

        folderRepoKt = component.folderRepositoryProvider.get()
        offlineItemRepo = component.myStuffDaoProvider.get()
    }

    override suspend fun doWork(): Result {
        try
        {
            // The token must be passed under this exact input key; a missing key gives failure
            // before either repository is queried.
            val token = inputData.getString("user_user_token")

            if (token == null) {
                Logger.debug("OfflinePeriodicSyncWorker - no user token found. Returning failure.")
                return Result.failure()
            }

            val formattedToken = token

            // Copied into a mutable ArrayList so that the top-level folder can be inserted at
            // index 0 below.
            val topLevelOfflineFolders: ArrayList<Folder2> = ArrayList(folderRepoKt.getMarkedFolders())
            val folderCount = topLevelOfflineFolders.size

            if (folderCount == 0)
            {
                Logger.debug("OfflinePeriodicSyncWorker - No offline folders found")
                // If there are no offline folders, sync the top level "offline" folder to save offline direct items
                val directOfflineItems = offlineItemRepo.getAll()

                // If top level offline folder has direct offline items, we still need to sync it
                if (directOfflineItems.isNotEmpty()) {
                    val offlineFolder = Folder2.create("", "/mystuff/folders/offline")
                    // The cast throws ClassCastException if WorkManager returns another
                    // implementation, and the outer catch turns that into failure.
                    val workManager = WorkManager.getInstance(context) as androidx.work.impl.WorkManagerImpl
                    OfflineWorkScheduler.enqueueFolderSync(workManager, offlineFolder, formattedToken)
                    Logger.debug("OfflinePeriodicSyncWorker - Syncing top level offline folder to sync ${directOfflineItems.size} direct items.")
                }
                else {
                    Logger.debug("OfflinePeriodicSyncWorker - No direct offline items found. Nothing to sync - returning success.")
                    return Result.success()
                }

            } else {
                // Add the top level offline folder to the folders to sync
                topLevelOfflineFolders.add(0, Folder2.create("", "/mystuff/folders/offline"))
                Logger.debug("OfflinePeriodicSyncWorker - Syncing ${topLevelOfflineFolders.size} offline folders including top level folder")
                // With three marked folders the list holds four entries, so four sync jobs are
                // enqueued, the top-level folder first.
                for (folder in topLevelOfflineFolders) {
                    val workManager = WorkManager.getInstance(context) as androidx.work.impl.WorkManagerImpl
                    OfflineWorkScheduler.enqueueFolderSync(workManager, folder, formattedToken)
                }
            }
            return Result.success()
        } catch (ex: Exception) {
            // Any exception yields failure, including one thrown after some syncs were already
            // enqueued; those jobs are not withdrawn here.
            Logger.error("OfflinePeriodicSyncWorker - exception caught when syncing folder worker " + ex.message)
            return Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        try {
            Logger.debug("OfflinePeriodicSyncWorker - creating foreground info sync worker")
            return ForegroundInfo(
                R.id.offline_sync_worker_notification,
                createNotification()
            )
        } catch (ex: Exception) {
            Logger.error("OfflinePeriodicSyncWorker - exception caught when creating foreground sync notification " + ex.message)
            // If building the notification throws, the result comes from the base CoroutineWorker
            // implementation instead.
            return super.getForegroundInfo()
        }
    }

    fun createNotification(): Notification {
        val channelId = "Offline_Periodic_Sync"
        val message = applicationContext.getString(R.string.label_syncing)
        val title = message

        // This PendingIntent can be used to cancel the
        // worker
        val intent = WorkManager.getInstance(applicationContext)
                .createCancelPendingIntent(id)

        // setOngoing keeps the notification from being swiped away while the worker runs; the
        // title and the text are both the syncing label.
        val builder = NotificationCompat.Builder(applicationContext, channelId)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.tallatia_icon)
                .setOngoing(true)
                // Add the cancel action to the notification which can
                // be used to cancel the worker
                .addAction(NotificationCompat.Action(android.R.drawable.ic_delete, applicationContext.getString(R.string.label_cancel), intent))

        // The channel is looked up by this id and passed back to createNotificationChannel, so its
        // name and importance come from wherever that channel was first registered.
        notificationManager.createNotificationChannel(notificationManager.getNotificationChannel(channelId))

        return builder.build()
    }
}
