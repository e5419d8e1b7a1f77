/*
 * Serves folder and item data by combining a remote folder API, a local folder database and a
 * media upload client, with no state of its own beyond those three clients. Remote reads and
 * updates go through folderApiClient.folderApi, and every such call passes the device's default
 * locale language code, and many also pass a fixed operation label. Local methods read, copy
 * fields between and write stored Folder2 records via folderDbClient and its DAOs.
 * updateDisplayMode may first upload a picked image through mediaApiClient, then sends a JSON body
 * built from the returned image token or the given URL and colour.
 */
package app.data.folder

import android.net.Uri
import androidx.lifecycle.LiveData
import api.errors.ErrorResponse
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import logging.Logger2
import media.MediaApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.AppUtils
import java.util.Locale

class FolderRepoImpl(private val folderApiClient: FolderApiHolder,
                     private val folderDbClient: FolderDbClient,
                     private val mediaApiClient: MediaApiClient) : FolderRepository {

    override suspend fun retrieveFolder(
        folderToken: String,
        openedFromToken: String,
        getOffline: Boolean?,
        source: String
    ): Folder2 {
        return folderApiClient.folderApi.retrieveFolder(
            token = folderToken,
            openedFromToken = openedFromToken,
            getOffline = getOffline,
            source = source,
            operationId = "Retrieve Folder",
            language = Locale.getDefault().language
        )
    }

    override suspend fun retrieveItem(
        token: String,
        openedFromToken: String,
        source: String
    ): MyStuffItem {
        return folderApiClient.folderApi.retrieveItem(token, openedFromToken, source, "Retrieve Item",Locale.getDefault().language )
    }

    override suspend fun fetchFolder(
        folderToken: String,
        source: String
    ): Any {
        // Fetches only the folder itself: openedFromToken is empty and parents, children and items
        // are all requested with "no".
        return folderApiClient.folderApi.fetchFolder(
            token = folderToken,
            openedFromToken = "",
            withParents = "no",
            withChildren = "no",
            withItems = "no",
            source = source,
            operationId = "Retrieve Folder",
            language = Locale.getDefault().language
        )
    }

    override suspend fun downloadFolderZip(
        folderToken: String,
        includeAll: Boolean,
        linkToken: String
    ): Folder2 {
        // When includeAll is true the second argument is null; when false it is "single", limiting
        // the zip to one folder.
        return folderApiClient.folderApi.downloadZip(
            folderToken,
            if (includeAll) null else "single",
            linkToken, "Download Folder zip", Locale.getDefault().language
        )
    }

    override suspend fun searchFriends(
        token: String,
        linkType: String,
        channel: String
    ): Any {
        return folderApiClient.folderApi.searchFriends(token, linkType, channel, "Find your friends",Locale.getDefault().language)
    }

    /**
     * Reads straight from the local database without suspending, so the caller picks the thread;
     * the token and result may both be null.
     */
    override fun getFolder(token: String?): Folder2? {
        return folderDbClient.getFolderByToken(token)
    }

    override suspend fun getAncestors(token: String?, linkType: String): Any {
        return folderApiClient.folderApi.getAncestors(token, linkType, "Get Ancestors",Locale.getDefault().language)
    }

    override suspend fun saveFolder(folder: Folder2) {
        folderDbClient.addFolderToDb(folder)
    }

    override suspend fun listFolders(parentFolderToken: String, folderType: String): List<Folder2> {
        return folderApiClient.folderApi.listFolders(parentFolderToken, folderType, Locale.getDefault().language)
    }

    /**
     * Returns whatever getFoldersWithImageInfoToken yields, typed as Any, so callers must cast.
     */
    override suspend fun getFolderChildren(parentFolderToken: String): Any {
        return folderDbClient.getFoldersWithImageInfoToken(parentFolderToken)
    }

    override suspend fun refreshFolder(folder: Folder2) {
        // Does nothing when no stored record has this token; otherwise the incoming folder takes
        // the stored offline status, storage used, offline copy and image info token, gets the
        // current time as its last sync, and is then passed to folderDao.delete.
        val existingFolder = folderDbClient.folderDao.getByToken(folder.token)
        if (existingFolder != null) {
            folder.offlineLastSync = System.currentTimeMillis()
            folder.offlineStatus = existingFolder.offlineStatus
            folder.offlineStorageUsed = existingFolder.offlineStorageUsed
            folder.offlineCopy = existingFolder.offlineCopy
            folder.imageInfoToken = existingFolder.imageInfoToken
            folderDbClient.folderDao.delete(folder)
        }

    }

    override suspend fun deleteFolder(folder: Folder2) {
        folderDbClient.removeFolderFromDb(folder)
    }

    /**
     * Marks the folder as offline.
     * To do this we store the specified folder along with the offline fields below.
     *
     * @param folder An instance of the folder to be marked as offline
     */
    override suspend fun markFolderOffline(folder: Folder2) {
        //Check if the folder is already in the database.
        //Otherwise there is no sense in making it offline
        val existingFolder = folderDbClient.folderDao.getByToken(folder.token)
        // Without a stored record there is nothing to mark, so the call does nothing.
        if (existingFolder != null) {
            //set the offline status
            folder.offlineLastSync = System.currentTimeMillis()
            // Unlike refreshFolder, the stored status is replaced by "marked_offline" rather than
            // copied.
            folder.offlineStatus = "marked_offline"
            //persist existing offline fields to the folder
            folder.offlineStorageUsed = existingFolder.offlineStorageUsed
            folder.offlineCopy = existingFolder.offlineCopy
            //Save the image info to the database and update the model to hold the
            //image info's token
            folderDbClient.imageInfoDao.ensureFileName(folder.imageInfo)
            // A null or empty token on the image info leaves the folder's existing imageInfoToken
            // unchanged.
            if (!folder.imageInfo.token.isNullOrEmpty()) {
                folder.imageInfoToken = folder.imageInfo.token
            }
            folderDbClient.folderDao.delete(folder)

        }
    }

    override suspend fun setFolderSyncTime(token: String, date: Long) {
        folderDbClient.folderDao.updateStorage(token, date)
    }

    override suspend fun updateFolderTimestamp(token: String, ts: Long) {
        folderDbClient.folderDao.updateFileSize(token, ts)
    }

    override suspend fun clearFolderItems(token: String, contentType: String) {
        folderDbClient.folderDao.updateUrl(token, contentType)
    }

    /**
     * Re-upserts the stored record for this token as it stands; a missing record makes this a
     * no-op.
     */
    override suspend fun syncFolder(token: String) {
        val folderDao = folderDbClient.folderDao
        val existingFolder = folderDao.getByToken(token)
        if (existingFolder != null) {
            folderDao.upsert(existingFolder)
        }
    }

     override suspend fun updateDisplayMode(
        folder: Folder2,
        displayMode: String,
        imageUrl: String?,
        pickedImageUri: String?,
        bgColorRgb: IntArray?,
        imageIsPremium: Boolean,
        linkToken: String,
        linkType: String
    ): Folder2 {
        // Upload local image if provided
        val imageInfo: ImageInfo? = if (!pickedImageUri.isNullOrEmpty() && (displayMode == "image" || displayMode == "hybrid")) {
            // The upload runs only when a picked URI is present and the mode is "image" or
            // "hybrid"; width and height are 0, the client fields are empty, and linkToken and
            // linkType double as the operation id and name. In any other case imageInfo is null.
            val uri = Uri.parse(pickedImageUri)
            mediaApiClient.addImage(
                imageUri = uri, width = 0, height = 0,
                clientToken = "", clientName = "", clientSource = "",
                opId = linkToken, opName = linkType
            )
        } else null

        // "display_mode" is always set. For image modes an uploaded token wins over imageUrl, and
        // "image_is_premium" is sent only with a URL. Example: mode "hybrid", uploaded token
        // "abc", colour [10, 20, 30] gives
        // {"display_mode":"hybrid","image_token":"abc","bg_color_rgb":[10,20,30]}.
        val json = JSONObject().apply {
            try {
                put("display_mode", displayMode)
                if (displayMode == "image" || displayMode == "hybrid") {
                    when  {
                        AppUtils.isNotBlank(imageInfo?.token) -> put("image_token", imageInfo?.token!!)
                        AppUtils.isNotBlank(imageUrl) -> {
                            put("image_url", imageUrl!!); put("image_is_premium", imageIsPremium)
                        }
                    }
                }
                if (displayMode == "color" || displayMode == "hybrid") {
                    if (bgColorRgb != null && bgColorRgb.isNotEmpty()) {
                        put("bg_color_rgb", JSONArray(bgColorRgb))
                    }
                }
            } catch (e: JSONException) {
                // A failed put is only logged, so whatever fields were added before it are still
                // sent.
                Logger2.d(e)
            }
        }

        // The server receives the object as a JSON string with the application/json media type.
        val body: RequestBody = json.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        return folderApiClient.folderApi.updateDisplayMode(
            token = folder.token,
            body = body,
            linkToken = linkToken,
            linkType = linkType,
            language = Locale.getDefault().language
        )
    }


    /**
     * Each returned folder has offlineCopy set to true in memory only; nothing is written back.
     */
    override fun getMarkedFolders(): List<Folder2> {
        val markedFolders = folderDbClient.folderDao.getAllTokens()
        markedFolders.forEach { it.offlineCopy = true }
        return markedFolders
    }

    override fun getFolderItems(folderToken: String): List<MyStuffItem> {
        val folder = folderDbClient.getFolderByToken(folderToken)

        // Filters the folder's own item list in place through its iterator, so the loaded folder
        // object is changed. Each item is flagged downloaded and, if it has an image info token,
        // gets its ImageInfo from the database. An item is dropped when it has no ImageInfo, or
        // when it is not an image, audio, YouTube link or video and its ImageInfo has no URL.
        // Example: a plain item whose ImageInfo has no URL is removed; the same item with an image
        // URL is kept.
        folder?.items?.let { items ->
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                item.downloaded = true
                if (!item.imageInfoToken.isNullOrEmpty()) {
                    item.imageInfo =
                        folderDbClient.imageInfoDao.findItemByToken(item.imageInfoToken)
                }

                // Keep only items that have image info and can be shown offline
                val imageInfo = item.imageInfo
                if (imageInfo == null || !(item.isImage || item.isAudio ||
                            item.isYoutubeLink || item.isVideo ||
                            imageInfo.hasAnyUrl()))
                    iterator.remove()
            }
        }
        // A missing folder, a null item list or a list left empty by filtering all give an empty
        // list.
        return folder?.items?.takeIf { it.isNotEmpty() }
            ?: emptyList()
    }

    /**
     * Returns an observable of the stored folder, so observers are updated when the database
     * record changes.
     */
    override fun getMarkedFolderLive(folderToken: String): LiveData<Folder2?> {
        return folderDbClient.observeFolder(folderToken)
      }

    /**
     * Hands the error response and folder token to folderDao.bindToken.
     */
    override fun setErrorForFolder(error: ErrorResponse, folderToken: String) {
        folderDbClient.folderDao.bindToken(error,folderToken)
    }


    /**
     * Calls getGroupFoldersForMe with the given operation id and name plus the locale language.
     */
    override suspend fun getZentaVoForMe(opId: String, opName: String): List<Folder2> =
        folderApiClient.folderApi.getGroupFoldersForMe(opId, opName, Locale.getDefault().language)
}
