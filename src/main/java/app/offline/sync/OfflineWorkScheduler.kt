package app.offline.sync

import android.content.Context
import androidx.work.WorkManager
import androidx.work.Data
import com.tallatia.tallatia.app.presentation.features.folderview.offline.workers.CleanUpResourcesWorker
import com.tallatia.tallatia.app.presentation.features.folderview.offline.workers.DownloadResourcesWorker
import com.tallatia.tallatia.app.presentation.features.folderview.offline.workers.SyncFolderWorker
import app.ui.common.FileSizeFormatter
import app.util.OfflineStorage
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import crypto.TokenUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import java.io.File

/**
 * Enqueues offline-sync work for folders and items and measures the storage
 * their offline data uses.
 */
object OfflineWorkScheduler {

    /**
     * Computes total bytes used by offline-cached data for a folder or item.
     *
     * @param context Context for locating storage directories
     * @param data    [Folder2] or [MyStuffItem] to measure
     * @param userToken Current user's token (hashed to locate the storage directories)
     * @return the short formatted file size (e.g. "4.2 MB")
     */
    @JvmStatic
    fun formatStorageUsed(context: Context, data: Any, userToken: String): String {
        // Storage directories are keyed by the SHA-1 of the token, not the raw token.
        val userHash = TokenUtils.makeSHA1Hash(userToken)
        var totalBytes = 0L

        // Any other type of data adds nothing and formats zero bytes.
        if (data is Folder2) {
            // Count the image info directory when the folder has image info
            var imageInfoCounted = false
            if (data.imageInfoToken != null) {
                val imageInfoDir = OfflineStorage.getImageInfoDir(context, userHash)
                if (imageInfoDir.exists()) {
                    totalBytes += OfflineStorage.getDirectorySize(imageInfoDir)
                    imageInfoCounted = true
                }
            }
            // Add item resource sizes
            for (item in data.items) {
                totalBytes += calculateItemStorage(context, item, userHash)
                // The item's image info already lies inside the counted image info directory
                if (imageInfoCounted && item.fileUrl != null) {
                    val cacheDir = File(OfflineStorage.getImageInfoDir(context, userHash), item.fileUrl)
                    if (cacheDir.exists()) totalBytes -= OfflineStorage.getDirectorySize(cacheDir)
                }
            }
        } else if (data is MyStuffItem) {
            totalBytes += calculateItemStorage(context, data, userHash)
        }
        return android.text.format.Formatter.formatShortFileSize(context, totalBytes)
    }

    /**
     * Returns the bytes of the item's image info, upload and creator avatar directories; a
     * directory that does not exist adds zero.
     */
    fun calculateItemStorage(context: Context, item: MyStuffItem, userHash: String): Long {
        var bytes = 0L
        
        // 1. Image info
        val imageInfoDir = OfflineStorage.getImageInfoDir(context, userHash)
        val uploadsDir = OfflineStorage.getUploadsDir(context, userHash)
        val avatarsDir = OfflineStorage.getAvatarsDir(context, userHash)

        // Image info for an item lives under a directory named by its file URL inside the user's
        // image info directory.
        if (item.fileUrl != null) {
            val cacheDir = File(imageInfoDir, item.fileUrl)
            if (cacheDir.exists()) bytes += OfflineStorage.getDirectorySize(cacheDir)
        }

        // 2. Uploaded Content
        if (item.isUpload) {
            val uploadDir = File(uploadsDir, item.token)
            if (uploadDir.exists()) bytes += OfflineStorage.getDirectorySize(uploadDir)
        }
        
        // 3. Creator avatar
        if (item.creatorInfo?.creatorToken != null) {
             val avatarDir = File(avatarsDir, item.creatorInfo!!.creatorToken!!)
             if (avatarDir.exists()) bytes += OfflineStorage.getDirectorySize(avatarDir)
        }

        return bytes
    }

    /**
     * Chains cleanup, sync, download, cleanup as one unique sequence named by the folder token;
     * REPLACE drops any sequence already queued under that token.
     */
    fun enqueueFolderSync(workManager: WorkManagerImpl, folder: Folder2, userToken: String) {
        val data = Data.Builder().putAll(mapOf(
            "key_parcel_folder" to folder.token,
            "user_user_token" to userToken
        )).build()

        val syncBuilder = OneTimeWorkRequest.Builder(SyncFolderWorker::class.java)
            .setInputData(data)
            .addTag(folder.token)

        // Downloads carry constraints the other steps do not; -1L values are passed for both
        // durations.
        val downloadBuilder = OneTimeWorkRequest.Builder(DownloadResourcesWorker::class.java)
            .setConstraints(
                Constraints(
                    NetworkType.NOT_REQUIRED, false, false, false, true, -1L, -1L, LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
                )
            )
            .setInputData(data)
            .addTag(folder.token)

        val cleanupBuilder = OneTimeWorkRequest.Builder(CleanUpResourcesWorker::class.java)
            .setInputData(data)
            .addTag(folder.token)

        // Cleanup runs first, then sync, download and cleanup again
        workManager.beginUniqueWork(
            folder.token,
            ExistingWorkPolicy.REPLACE,
            cleanupBuilder.build()
        ).then(syncBuilder.build())
            .then(downloadBuilder.build())
            .then(cleanupBuilder.build())
            .enqueue()
    }

    /**
     * Enqueues a resource download for each item, keeping work already queued
     * under the item's token.
     */
    fun enqueueItemDownloads(
        workManager: WorkManagerImpl,
        items: List<MyStuffItem>,
        userToken: String
    ) {
        // Each item gets its own unique work name, so items are queued independently; an empty
        // list queues nothing.
        for (item in items) {
            // Build input data for this single item.
            val inputData = Data.Builder().putAll(mapOf(
                "key_parcel_item" to item.token,
                "user_user_token" to userToken
            )).build()

            // Download the item's resources.
            val downloadRequest = OneTimeWorkRequest.Builder(DownloadResourcesWorker::class.java)
                .setConstraints(
                    Constraints(
                        NetworkType.NOT_REQUIRED, false, false, false, true, -1L, -1L, LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
                    )
                )
                .setInputData(inputData).addTag(item.token)
                .build()

            // KEEP leaves a pending download for the same token untouched, so repeated calls do
            // not restart it.
            workManager.beginUniqueWork(
                item.token,
                ExistingWorkPolicy.KEEP,
                downloadRequest
            ).enqueue()
        }
    }

    /**
     * Enqueues cleanup of downloaded resources for a folder, keeping work already
     * queued under the folder's token.
     */
    fun enqueueFolderCleanup(workManager: WorkManagerImpl, currentFolder: Folder2, userToken: String) {
        val cleanupRequest = OneTimeWorkRequest.Builder(CleanUpResourcesWorker::class.java)
            .setInputData(
                Data.Builder().putAll(
                    mapOf(
                        "key_parcel_folder" to currentFolder.token,
                        "user_user_token" to userToken
                    )
                ).build()
            )
            .addTag(currentFolder.token)
            .build()

        workManager.beginUniqueWork(
            currentFolder.token,
            ExistingWorkPolicy.KEEP,
            cleanupRequest
        ).enqueue()
    }

    /**
     * Enqueues cleanup of downloaded resources for a single item, keeping work
     * already queued under the item's token.
     */
    fun enqueueItemCleanup(workManager: WorkManagerImpl, item: MyStuffItem, userToken: String) {
        val cleanupRequest = OneTimeWorkRequest.Builder(CleanUpResourcesWorker::class.java)
            .setInputData(
                Data.Builder().putAll(mapOf(
                    "key_parcel_item" to item.token,
                    "user_user_token" to userToken
                )).build()
            )
            .addTag(item.token)
            .build()

        workManager.beginUniqueWork(
            item.token,
            ExistingWorkPolicy.KEEP,
            cleanupRequest
        ).enqueue()
    }

    /**
     * A folder left the offline store: its queued sync sequence (unique work named by the folder
     * token) is cancelled and its downloaded resources are cleaned up.
     */
    fun cancelFolderWork(workManager: WorkManager, folder: Folder2, userToken: String) {
        workManager.cancelUniqueWork(folder.token)
        enqueueFolderCleanup(workManager as WorkManagerImpl, folder, userToken)
    }

    /**
     * An item left the offline store: its queued downloads are cancelled and its downloaded
     * resources are cleaned up.
     */
    fun cancelItemWork(workManager: WorkManager, item: MyStuffItem, userToken: String) {
        workManager.cancelUniqueWork(item.token)
        enqueueItemCleanup(workManager as WorkManagerImpl, item, userToken)
    }
}
