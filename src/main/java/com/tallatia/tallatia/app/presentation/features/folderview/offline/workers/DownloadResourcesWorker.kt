package com.tallatia.tallatia.app.presentation.features.folderview.offline.workers

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.folder.FolderRepository
import app.imageinfo.ImageInfoDataSource
import app.imageinfo.OfflineImageInfoRepo
import app.items.ItemService2
import app.items.MyStuffDao
import app.util.OfflineStorage
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import crypto.TokenUtils
import java.io.File
import util.AppUtils
import util.ItemType
import logging.Logger2
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the offline copies of one folder or one item for the user whose token arrives in the
 * input data: each image's full, medium and thumbnail files go into a directory named by the
 * image token, and creator avatars into "<creatorToken>.jpg"; the local file URLs are then saved
 * on the image record. A web page's stored copy (the server's article) goes into "<itemToken>.html"
 * in the links directory, its file URL saved on the item (the offline viewer opens it).
 * CleanUpResourcesWorker removes what this worker stores.
 */
class DownloadResourcesWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private var imagesDir: File? = null
    private var avatarsDir: File? = null
    private var linksDir: File? = null

    private val httpClient = OkHttpClient()

    lateinit var folderRepoKt: FolderRepository
    lateinit var offlineItemRepo: MyStuffDao
    lateinit var offlineImageInfoRepo: ImageInfoDataSource
    lateinit var itemService: ItemService2

    init {
        val component = (context.applicationContext as Tallatia).component
        folderRepoKt = component.folderRepositoryProvider.get()
        offlineItemRepo = component.myStuffDaoProvider.get()
        offlineImageInfoRepo = OfflineImageInfoRepo(component.databaseProvider.get().imageInfoDao())
        itemService = component.itemServiceProvider.get()
    }

    /**
     * Only a missing user token yields failure; a missing target or a failed download is logged
     * and the work still succeeds, so WorkManager does not retry it.
     */
    override suspend fun doWork(): Result {
        val token = inputData.getString("user_user_token")
        if (token == null) {
            Logger2.logMessage("DownloadResourcesWorker - no user token found. Returning failure.")
            return Result.failure()
        }
        try {
            // The per-user directories are keyed by the hashed token, as in the cleanup worker.
            val userKey = TokenUtils.makeSHA1Hash(token)
            imagesDir = OfflineStorage.getImageInfoDir(context, userKey)
            avatarsDir = OfflineStorage.getAvatarsDir(context, userKey)
            linksDir = OfflineStorage.getLinksDir(context, userKey)

            val folderToken = inputData.getString("key_parcel_folder")
            val itemToken = inputData.getString("key_parcel_item")
            // The folder token takes precedence over the item token.
            if (folderToken != null) {
                val folder = folderRepoKt.getFolder(folderToken)
                if (folder == null) {
                    Logger2.logValue("DownloadResourcesWorker - folder not found in db", folderToken)
                } else {
                    folder.imageToken?.let { downloadImageInfo(it) }
                    for (item in folderRepoKt.getFolderItems(folderToken)) {
                        downloadItem(item)
                    }
                }
            } else if (itemToken != null) {
                val item = offlineItemRepo.getById(itemToken)
                if (item == null) {
                    Logger2.logValue("DownloadResourcesWorker - item not found in db", itemToken)
                } else {
                    downloadItem(item)
                }
            }
        } catch (e: Exception) {
            Logger2.logError("DownloadResourcesWorker - exception caught when downloading resources ${e.message}")
        }
        return Result.success()
    }

    private suspend fun downloadItem(item: MyStuffItem) {
        val imageInfoToken = item.imageInfoToken
        if (imageInfoToken != null && imageInfoToken.isNotEmpty()) {
            downloadImageInfo(imageInfoToken)
        }
        downloadCreatorAvatar(item.creatorInfo)
        if (item.itemType == ItemType.LINK) downloadPage(item)
    }

    /**
     * Stores a web page's copy as the server keeps it (its article) and records the file's URL on
     * the item; without an answer the item keeps the local URL it had.
     */
    private suspend fun downloadPage(item: MyStuffItem) {
        val body = itemService.fetchFolder(item.token, AppUtils.generateRandomOpId()) ?: return
        val page = File(linksDir, "${item.token}.html")
        body.use { page.outputStream().use { out -> it.byteStream().copyTo(out) } }
        item.andLocalLinkUrl = Uri.fromFile(page).toString()
        offlineItemRepo.saveItemRecord(item)
        Logger2.logValue("DownloadResourcesWorker - stored link page", item.token)
    }

    /**
     * Stores the image's three sizes and records their local URLs; a size without a remote URL or
     * whose download fails keeps the local URL it had.
     */
    private fun downloadImageInfo(imageInfoToken: String) {
        val imageInfo = offlineImageInfoRepo.getImageInfo(imageInfoToken) ?: return
        val imageDir = File(imagesDir, imageInfoToken)
        imageDir.mkdirs()
        imageInfo.extraStringOne = download(imageInfo.fullUrl, File(imageDir, "full.jpg")) ?: imageInfo.extraStringOne
        imageInfo.extraStringTwo = download(imageInfo.mediumUrl, File(imageDir, "medium.jpg")) ?: imageInfo.extraStringTwo
        imageInfo.extraStringThree = download(imageInfo.thumbUrl, File(imageDir, "thumb.jpg")) ?: imageInfo.extraStringThree
        offlineImageInfoRepo.saveImageInfo(imageInfo)
        Logger2.logValue("DownloadResourcesWorker - stored image info files", imageInfoToken)
    }

    /**
     * An avatar already on disk is shared by every item of the same creator, so it is not fetched
     * again.
     */
    private fun downloadCreatorAvatar(contributor: Contributor?) {
        val creatorToken = contributor?.creatorToken ?: return
        val avatarFile = File(avatarsDir, "$creatorToken.jpg")
        if (avatarFile.exists()) return
        download(contributor.avatarThumbUrl, avatarFile)
    }

    /**
     * Writes the body of a GET of url into file and returns the file's URI, or null when there is
     * no URL or the request does not succeed.
     */
    private fun download(url: String?, file: File): String? {
        if (url.isNullOrBlank()) return null
        return try {
            httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    Logger2.logValue("DownloadResourcesWorker - download failed", url)
                    null
                } else {
                    file.outputStream().use { out -> body.byteStream().copyTo(out) }
                    Uri.fromFile(file).toString()
                }
            }
        } catch (e: Exception) {
            Logger2.logError("DownloadResourcesWorker - exception caught when downloading $url ${e.message}")
            null
        }
    }
}
