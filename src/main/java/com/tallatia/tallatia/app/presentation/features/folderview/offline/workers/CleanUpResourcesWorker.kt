/*
 * Removes the offline copy of one folder or one item for a user, deleting files on disk and rows
 * in the local databases, as a WorkManager coroutine worker. doWork reads the tokens from the
 * input data, resolves the per-user storage directories and then runs cleanupFolder or
 * cleanupItem. A folder cleanup runs cleanupItem on each of its items. Each item path frees its
 * image info and creator avatar only when no other stored folder or item still uses them. The
 * directory fields are shared state, so they must be set in doWork before any helper builds a File
 * from them.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.offline.workers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.OfflineFolderSettings
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.di.AppComponent
import app.data.folder.FolderRepository
import app.imageinfo.ImageInfoDataSource
import app.items.MyStuffDao
import java.io.File
import logging.Logger2
import app.drarotro.OfflineFolderSettingsRepo
import app.util.OfflineStorage
import app.data.tasks.ChecklistRepo
import crypto.TokenUtils
import app.imageinfo.OfflineImageInfoRepo
import app.callbacks3.UserDataSource

/**
 * Dependencies come from the application's component in the constructor, so the worker can only be
 * built where that component is available.
 */
class CleanUpResourcesWorker(private val context: Context, workerParams: WorkerParameters):CoroutineWorker(context, workerParams) {

    private val notificationManager =
        context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    /**
     * The four directories stay null until doWork fills them from the hashed user token; the
     * helpers below read them without checking.
     */
    private var uploadsDir: File? = null
    private var imagesDir: File? = null
    private var avatarsDir: File? = null
    private var linkDownloadsDir: File? = null

    lateinit var folderRepoKt: FolderRepository
    lateinit var offlineItemRepo: MyStuffDao
    lateinit var offlineImageInfoRepo: ImageInfoDataSource
    lateinit var checklistRepo:ChecklistRepo
    private val linkRepo:UserDataSource
    lateinit var offlineFolderSettingsRepo: OfflineFolderSettingsRepo


    init{
        val app = context.applicationContext as Tallatia
        val appComponent = app.component
        // The component must also implement ScreenComponent; otherwise this cast throws and the
        // worker cannot be constructed.
        val screenComponent = appComponent as AppComponent.ScreenComponent
        folderRepoKt = screenComponent.folderRepoKtProvider.get()
        offlineItemRepo = screenComponent.offlineItemRepoProvider.get()
        // The image info repository is built here around the database's DAO rather than taken from
        // a provider like the others.
        offlineImageInfoRepo = OfflineImageInfoRepo(screenComponent.databaseProvider.get().imageInfoDao())
        checklistRepo = screenComponent.checklistRepoProvider.get()
        linkRepo= screenComponent.userDataSourceProvider.get()
        offlineFolderSettingsRepo = screenComponent.offlineFolderSettingsRepoProvider.get()
    }

    /**
     * The result is failure only when the user token is missing; a missing folder or item and any
     * caught exception still end in success, so the work is not retried.
     */
    override suspend fun doWork(): Result {


       try{
           val folderToken = inputData.getString("key_parcel_folder")
           Logger2.logValue("CleanUpResourcesWorker - received folder token to clear resources", folderToken)

           val itemToken = inputData.getString("key_parcel_item")
           Logger2.logValue("CleanUpResourcesWorker - received item token to clear resources",itemToken)

           val token = inputData.getString("user_user_token")
           if(token == null){
               Logger2.logMessage("CleanUpResourcesWorker - no user token found. Returning failure.")
               return Result.failure()
           }
           // Storage is keyed by the SHA-1 hash of the token, so the same token always resolves to
           // the same set of directories.
           val userKey = TokenUtils.makeSHA1Hash(token)
           uploadsDir = OfflineStorage.getUploadsDir(context, userKey)
           imagesDir = OfflineStorage.getImageInfoDir(context, userKey)
           avatarsDir = OfflineStorage.getAvatarsDir(context, userKey)
           linkDownloadsDir = OfflineStorage.getLinksDir(context, userKey)


           // When both tokens are supplied, only the folder is cleaned and the item token is
           // ignored.
           if(folderToken != null){
               val folder = folderRepoKt.getFolder(folderToken)
               if(folder != null){
                  val isDeleted = cleanupFolder(folder)
                  // The broadcast is sent only when the folder row itself was removed, not when
                  // just some of its items were.
                  if(isDeleted){
                      LocalBroadcastManager.getInstance(context).sendBroadcast(
                          Intent("com.tallatia.bulup.FOLDER_DELETION_ACTION")
                      )
                  }

               }else{
                   Logger2.logMessage("CleanUpResourcesWorker - folder not found in db", folderToken )
               }
           }else if(itemToken != null){
               val item = offlineItemRepo.getById(itemToken)
               if(item == null){
                   Logger2.logMessage("CleanUpResourcesWorker - item not found in db", itemToken)
               }else{
                 val isDeleted = cleanupItem(item)
                   // The broadcast is sent only if the item was marked for removal and deleted;
                   // unmarked items return false.
                   if(isDeleted){
                       LocalBroadcastManager.getInstance(context).sendBroadcast(
                           Intent("com.tallatia.bulup.ITEM_DELETION_ACTION")
                       )
                   }
               }
           }

       }catch(e: Exception){
           Logger2.logError("CleanUpResourcesWorker - exception caught in cleaning up resources worker ${e.message}")
       }

        return Result.success()
    }

    /**
     * If building the notification throws, the base class's foreground info is returned instead.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return try {
            Logger2.logMessage("CleanUpResourcesWorker - creating foreground info notification for cleanup worker")
            ForegroundInfo(
                R.id.cleanup_worker_notification,
                createNotification(),
                0
            )
        } catch (e: java.lang.Exception) {
            Logger2.logError("CleanUpResourcesWorker - exception caught when creating foreground clean up notification " + e.message + " for cleanup worker")
            super.getForegroundInfo()
        }
    }

    /**
     * The avatar file is kept while the item query for this creator token returns any rows; a null
     * creator token skips deletion of the file.
     */
    private suspend fun checkAndDeleteCreatorAvatar(contributor: Contributor?){
        if(contributor == null) return
        val contributorCreatorToken = contributor.creatorToken
        val isAvatarBeingUsedForItem = isAvatarBeingUsed(contributorCreatorToken)
        if(isAvatarBeingUsedForItem){
            Logger2.logValue("CleanUpResourcesWorker - did not delete avatar for item, is being used for another item", contributor.creatorToken)
            return
        }
        if(contributorCreatorToken != null){
            val avatarFile = File(avatarsDir, "$contributorCreatorToken.jpg")
            // A missing file and a failed delete both take the error log branch.
            if(avatarFile.exists() && avatarFile.delete() ){
                Logger2.logValue("CleanUpResourcesWorker - successfully deleted creator avatar",contributorCreatorToken)
            }else{
                Logger2.logValue("CleanUpResourcesWorker - there is an issue deleting the creator avatar",contributorCreatorToken)
            }

        }

        Logger2.logValue("CleanUpResourcesWorker - successfully deleted avatar for item", contributor.creatorToken)
    }

    /**
     * The channel is looked up by ID and passed back to createNotificationChannel; the builder
     * itself is not changed inside also.
     */
    private fun createNotification(): Notification {
        val title = applicationContext.getString(R.string.label_removing)
        return Notification.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(R.drawable.tallatia_icon)
            .setOngoing(true)
            .also { notificationBuilder ->
                notificationManager.createNotificationChannel(
                    notificationManager.getNotificationChannel(
                        NOTIFICATION_CHANNEL_ID
                    )
                )
            }.build()
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "Offline_Downloads"
    }

    /**
     * The return value is true only when the folder was marked for removal and its row was
     * deleted; the root offline folder and unmarked folders return false.
     */
    private suspend fun cleanupFolder(folder: Folder2):Boolean{
        var isDeleted:Boolean = false
        Logger2.logValue("CleanUpResourcesWorker - checking for folder removal", folder.token)
        if(folder.token == "/mystuff/folders/offline"){
            Logger2.logMessage("CleanUpResourcesWorker - Root folder, skipping cleanup.", folder.token)
            return false
        }
        // A marked folder first releases its own image info, then cleans its items, then deletes
        // its row and its offline settings.
        if(folder.offlineStatus == "remove_from_offline"){
            Logger2.logValue("CleanUpResourcesWorker - folder marked for removal. status=[${folder.offlineStatus}]", folder.token)
           val imageInfoToken = folder.imageInfoToken
            if(imageInfoToken != null){

                // The image directory and its database row are both kept when another folder or
                // item still uses the token.
                val isImageBeingUsed = isImageBeingUsed(imageInfoToken)

                if (isImageBeingUsed){
                   //don't delete
                    Logger2.logValue("CleanUpResourcesWorker - image is being used. not deleting image info directory.", folder.token)
                }else{
                    Logger2.logValue("CleanUpResourcesWorker - image is not being used. deleting image info directory.",folder.token)
                    deleteImageDirectory(imageInfoToken)
                    offlineImageInfoRepo.deleteImageInfo(imageInfoToken)
                }
            }
        }else{
            Logger2.logValue("CleanUpResourcesWorker - Folder not marked for removal. Proceeding to check items in folder", folder.token)
            // only items marked for removal are cleaned up; the folder itself stays
            for(item in folder.sortedItems){
                cleanupItem(item)
            }
            return isDeleted
        }

        Logger2.logValue("CleanUpResourcesWorker - proceeding to cleanup items in folder", folder.token)

        for(item in folder.sortedItems){
            cleanupItem(item)
        }
        //clean up folder and settings
        folderRepoKt.deleteFolder(folder)
        // Settings are looked up by folder token and deleted only if a row exists, so a folder
        // without settings still counts as deleted.
        val folderSettings:OfflineFolderSettings? =  offlineFolderSettingsRepo.getSettings(folder.token)
        if(folderSettings != null){
            offlineFolderSettingsRepo.deleteSettings(folderSettings)
        }

        isDeleted=true
        Logger2.logValue("CleanUpResourcesWorker - successfully deleted folder", folder.token)
        return isDeleted
    }

    /**
     * True when the item query for this creator token returns any row; a null token counts as
     * unused.
     */
    private suspend fun isAvatarBeingUsed(creatorToken:String?):Boolean{
        if(creatorToken == null){
            return false
        }
        val filename = "$creatorToken.jpg"
        val count = offlineItemRepo.getItemsWithCreatorInfoToken(creatorToken)

        if(count.isEmpty()){
            return false
        }
        return true
    }

    private  fun deleteImageDirectory(imageInfoToken:String){
        val imageDir = File(imagesDir, imageInfoToken)
        // A missing directory also logs the error message, because exists() fails before the
        // delete is tried.
        if (imageDir.exists() && imageDir.deleteRecursively() ) {
            Logger2.logValue("CleanUpResourcesWorker - successfully deleted images directory", imageInfoToken)
        }else{
            Logger2.logValue("CleanUpResourcesWorker - there is an issue deleting folder image directory", imageInfoToken)
        }
    }

    /**
     * The folders returned for the token decide the answer by themselves. Folders [A marked, B not
     * marked] give true. Folders [A marked] give false without checking items. Items are checked
     * only when the folder query returns nothing.
     */
    private suspend fun isImageBeingUsed(imageInfoToken:String):Boolean{
       @Suppress("UNCHECKED_CAST") val folderCount = folderRepoKt.getFolderChildren(imageInfoToken) as List<Folder2>

        if(folderCount.isNotEmpty()){
            for(folder in folderCount){
                if (folder.offlineStatus != "remove_from_offline"){
                    return true
                }
            }
            return false
        }
        val  itemCount = offlineItemRepo.getItemsWithImageInfoToken(imageInfoToken)

        if (itemCount.isNotEmpty()){
            for(item in itemCount){
                // Items carry their removal mark in extraLabel, whereas folders use offlineStatus.
                if(item.extraLabel != "remove_from_offline"){
                    return true
                }
            }
            return false

        }

        return false
    }

    /**
     * Null or empty image tokens return early, so no directory is built from an empty name under
     * imagesDir.
     */
    private suspend fun deleteImageInfoMedia(item:MyStuffItem){
        val imageInfo = item.imageInfoToken
        if(imageInfo == null || imageInfo.isEmpty()){
            Logger2.logValue("CleanUpResourcesWorker - item does not have an image", item.token)
            return
        }
        val isImageBeingUsed = isImageBeingUsed(item.imageInfoToken)
        if(isImageBeingUsed){
            Logger2.logValue("CleanUpResourcesWorker - did not delete image info for item, is being used for another folder or item", item.token)
            return
        }
        deleteImageDirectory(item.imageInfoToken)
        offlineImageInfoRepo.deleteImageInfo(item.imageInfoToken)
        Logger2.logValue("CleanUpResourcesWorker - successfully deleted image info from db for item", item.token)
    }

    /**
     * The checks run in a fixed order: upload, then checklist, then link, then plain item. The
     * first flag that matches picks the branch, and each branch ends by freeing the image info and
     * the avatar and then deleting the item row.
     */
    private suspend fun cleanupItem(item: MyStuffItem):Boolean{
        var isDeleted:Boolean = false
        if(item.extraLabel != "remove_from_offline") {
            return isDeleted
        }

        Logger2.logValue("CleanUpResourcesWorker - item marked for removal. status=[${item.extraLabel}]", item.token)

        if(item.isUpload){
          // Upload resources sit in a directory named after the item token under uploadsDir, and
          // the whole tree is removed.
          val folder = File(uploadsDir, item.token)
            if(folder.exists() && folder.deleteRecursively() ){
                Logger2.logValue("CleanUpResourcesWorker - successfully deleted upload item resources",item.token)
            }else{
                Logger2.logValue("CleanUpResourcesWorker - there is an issue deleting the upload item resources", item.token )
            }
            deleteImageInfoMedia(item)
            checkAndDeleteCreatorAvatar(item.creatorInfo)
            // The row is removed after the image and avatar checks, and the delete is by a
            // one-element token set.
            offlineItemRepo.deleteByIds(hashSetOf(item.token))
            Logger2.logValue("CleanUpResourcesWorker - successfully deleted upload item from db", item.token)

            isDeleted = true
            return isDeleted
        }

        if(item.isChecklist){
            // Checklist data is removed through its own repository before the shared media and the
            // item row.
            checklistRepo.deleteChecklist(item.token)
            deleteImageInfoMedia(item)
            checkAndDeleteCreatorAvatar(item.creatorInfo)
            offlineItemRepo.deleteByIds(hashSetOf(item.token))
            Logger2.logValue("CleanUpResourcesWorker - successfully deleted checklist tasks from db", item.token)
            isDeleted  = true
            return isDeleted
        }

        if(item.isLinkItem){

           // The downloaded page file is only looked for when a local link URL is recorded; it is
           // named after the item token with an .html suffix.
           if(item.andLocalLinkUrl != null){
               val linkFile = File(linkDownloadsDir, "${item.token}.html")
               if(linkFile.exists() && linkFile.delete()){
                   Logger2.logValue("CleanUpResourcesWorker - successfully deleted link item download", item.token)
               }
           }
            deleteImageInfoMedia(item)
            checkAndDeleteCreatorAvatar(item.creatorInfo)
            offlineItemRepo.deleteByIds(hashSetOf(item.token))
            Logger2.logValue("CleanUpResourcesWorker - successfully deleted link item from db", item.token)
            isDeleted = true
            return isDeleted
        }

        // Items with none of the three flags only lose their image info, their avatar and their
        // database row.
        deleteImageInfoMedia(item)
        checkAndDeleteCreatorAvatar(item.creatorInfo)
        offlineItemRepo.deleteByIds(hashSetOf(item.token))
        Logger2.logValue("CleanUpResourcesWorker - successfully deleted item from db", item.token)
        isDeleted = true
        return isDeleted

    }


}
