/*
 * Wraps a Room upload-request DAO behind the UploadRequestDao interface and adds the logic that
 * turns a picked URI into a stored, upload-ready request, plus the network calls that move it to
 * storage and create the item. createUploadRequest copies external content into the app's files
 * directory, sorts the file into an upload type by MIME type, picks a title from the naming
 * setting read once in init, inserts the row and writes its row id back as jobId. getPreSignedUrl,
 * enqueue and createItem each build a Retrofit Call without running it. enqueue reads
 * request.preSignedUrl and createItem reads request.postResponse, so those fields must be filled
 * on the request before each call. The flow and Observable variants run createUploadRequest once
 * per URI.
 */
package app.upload

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import api.errors.ErrorResponse
import app.callbacks3.UserDbClient
import app.data.dao.UploadRequestDao as UploadRequestRoomDao
import app.errors.StatePayloadException
import logging.Logger
import app.network.api.ApiHolder
import app.network.api.FileRequestBody
import api.errors.ValueRecorder
import app.upload2.UploadRepository as SynchronousApiClient
import app.parcel.ItemHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ExpiringLink
import com.tallatia.tallatia.app.data.models.PostResponse
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.mystuff.data.Folder2
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.regex.Pattern
import retrofit2.Call
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import androidx.paging.PagingSource
import util.AppDataStore
import util.AppUtils as Utils
import io.reactivex.internal.operators.observable.ObservableCreate
/**
 * Most overrides pass straight through to uploadsDao. s3ApiClient carries the pre-signed upload
 * POST, and synchronousApiClient carries the session and item-creation calls plus the
 * created-items counter.
 */
class UploadRepository(
    private val context: Context,
    private val uploadsDao: UploadRequestRoomDao,
    val s3ApiClient: ApiHolder,
    private val synchronousApiClient: SynchronousApiClient,
    private val userDbClient: UserDbClient) : UploadRequestDao {

    /**
     * Resolved once at construction and put into holder.secondary when createUploadRequest has no
     * usable URI.
     */
    val genericErrorMessage: String = context.getString(R.string.label_pending_uploads_generic_error)

    /**
     * Stays empty unless the stored preferences hold "imgvid_upload_naming". An empty or unknown
     * mode makes createUploadRequest give untitled uploads an empty title.
     */
    private var uploadNamingMode: String = ""

    /**
     * Reads the saved preferences JSON only at construction, so this instance never sees later
     * changes to the naming setting.
     */
    init {
        val pPHandler = AppDataStore(context)
        val sPref = pPHandler.getString("secure_pref_user_pref", "")
        val gson = Gson()
        // When nothing is stored or Gson yields null, prefsresp is null and the naming mode stays
        // empty.
        val prefsresp: PreferencesResponse? = gson.fromJson(sPref, PreferencesResponse::class.java) as PreferencesResponse?
        if (prefsresp != null) {
            val preferenceItem = Utils.findSettingByKey("imgvid_upload_naming", prefsresp.getGroups())
            if (preferenceItem != null) {
                // The cast throws ClassCastException if the setting's current value is not a
                // String.
                uploadNamingMode = preferenceItem.getCurrentValue() as String
            }
        }
    }

    override fun update(requestModel: UploadRequest?): Int {
        // The !! makes a null request throw NullPointerException instead of reaching the DAO.
        return uploadsDao.updateItem(requestModel!!)
    }

    override fun delete(item: UploadRequest): Int {
        return uploadsDao.deleteItem(item)
    }

    override fun getAll(): List<UploadRequest> {
        return uploadsDao.getAllItemTokens()
    }

    override fun deleteMany(requestList: List<UploadRequest>): Int {
        // Hands the list to uploadsDao.updateItems and returns the count that call reports.
        return uploadsDao.updateItems(requestList)
    }

    // Copies external content into app storage when needed and stores a new upload request for it.
    @Throws(IOException::class, NullPointerException::class, StatePayloadException::class)
    fun createUploadRequest(urlToFile: String,
                            folder: Folder2,
                            title: String?,
                            tags: String?,
                            options: UploadItem?): UploadQueueResult {

        // Falls back to initials of an empty name when no current user is stored.
        val initials = Utils.getInitials(userDbClient.userDao.getCurrentUser()?.fullName.orEmpty())
        // These counters feed the automatic_prefix titles below and are advanced through
        // Utils.incrementCount after each use.
        val sequenceKeyValuePairs = Utils.loadSequenceNumbers(context)

        val holder = UploadQueueResult()
        var functionalUri: Uri?
        val originalUri = Uri.parse(urlToFile)

        // Only external content URIs are copied into the app's files directory. Other content URIs
        // are mapped to an expected local path, and any other URI is used as is.
        if (Utils.isExternalContentUri(originalUri)) {

            var extensionFromMimeType =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(Utils.getMimeType(originalUri))

            // Falls back to the text after the last dot of the file name. For "clip.mp4" the split
            // gives ["clip", "mp4"], so "mp4". A name with no dot yields the whole name.
            if (extensionFromMimeType == null) {
                val parts = Pattern.compile("\\.").split(Utils.getFileName(originalUri))
                extensionFromMimeType = parts[parts.size - 1]
            }

            // A blank extension aborts the request with NullPointerException before any file is
            // created.
            if (Utils.isBlank(extensionFromMimeType)) throw NullPointerException()

            // Sanitises the base name. "My Photo.v2.jpg" is trimmed, spaces become underscores
            // ("My_Photo.v2.jpg"), and it is cut at the first dot to "My_Photo".
            var fileName = Utils.getFileName(originalUri).trim { it <= ' ' }
            fileName = fileName.replace(" ".toRegex(), "_")
            val index = fileName.indexOf(".")
            if (index >= 0) {
                fileName = fileName.substring(0, index)
            }

            // Only letters, digits, underscore, dot, hyphen, parentheses and percent are kept as a
            // name. Anything else, or a blank name, becomes "temp_<millis>.<ext>".
            if (!Utils.isBlank(fileName)
                && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", fileName)
            ) {
                fileName = fileName + "." + extensionFromMimeType
            } else {
                fileName = "temp_" + System.currentTimeMillis() + "." + extensionFromMimeType
            }

            var file = File(context.filesDir.absolutePath, fileName)

            if (file.exists()) {
                // On a name clash the current millis goes before the extension, so "My_Photo.jpg"
                // becomes "My_Photo_<millis>.jpg". The base never holds a dot, so indexOf finds
                // the real extension.
                fileName = fileName.substring(0, fileName.indexOf("." + extensionFromMimeType)) + "_" + System.currentTimeMillis() + "." + extensionFromMimeType
                file = File(context.filesDir.absolutePath, fileName)
            }

            // createNewFile returns false if the file appeared in the meantime. That path ends in
            // StatePayloadException carrying Android error code 7901.
            if (file.createNewFile()) {
                context.contentResolver.openInputStream(originalUri).use { inputStream ->

                    FileOutputStream(file).use { output: OutputStream ->

                        val startTime = System.currentTimeMillis()
                        val copyLength: Long

                        // api 29, 10.0 - q is the first api to introduce file utils
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            val buf = ByteArray(1024)
                            var len: Int
                            var tempTotal: Long = 0
                            while (inputStream!!.read(buf, 0, 1024).also { len = it } != -1) {
                                tempTotal += len.toLong()
                                output.write(buf, 0, len)
                            }
                            copyLength = tempTotal
                        } else {
                            copyLength = FileUtils.copy(inputStream!!, output)
                        }
                        Logger.logDebug("time taken to copy $copyLength bytes: " + (System.currentTimeMillis() - startTime))
                    }
                }

                // From here on the request points at the private copy, not at the original content
                // URI.
                functionalUri = Uri.fromFile(file)
            } else {

                Logger.logWarning("Could not create file during createTempUri, file with same name exists.")
                val error = ErrorResponse()
                error.setAndroidErrorCode(7901)
                throw StatePayloadException(error)
            }

        } else {

            if (Utils.isContentUri(originalUri)) {

                val path = File(File(context.filesDir.absoluteFile, context.getString(R.string.app_name)).toString(), Utils.getFileName(originalUri))

                val f = File(path.toString())

                functionalUri = Uri.fromFile(f)
            } else {
                functionalUri = originalUri
            }
        }

        if (functionalUri != null) {

            // The display name is the last path segment of the file name, with any directories
            // removed.
            val displayName = File(Utils.getFileName(functionalUri)).name

            // at this point we assume it is a regular file uri
            val request = UploadRequest()
            request.clientId = Utils.generateUniqueFileName()
            request.folderToken = folder.getToken()
            request.uploadUrl = functionalUri.toString()
            // The size is read from the local file URI, which for external content is the copy
            // made above.
            request.sizeOfUpload = Utils.getFileSize(functionalUri)

            // Checks run in order and the first match wins. Image and video come first, then
            // substring tests on the MIME type, so "application/pdf" gives "pdf". Audio is tried
            // after the office types, and anything unmatched is "file".
            if (Utils.isImageUri(functionalUri)) {
                request.uploadType = "picture"
            } else if (Utils.isVideoUri(functionalUri)) {
                request.uploadType = "video"
            } else if (Utils.getMimeType(functionalUri).contains("pdf")) {
                request.uploadType = "pdf"
            } else if (Utils.getMimeType(functionalUri).let { mimeType -> UploadRequest.wordMimeTypes.any { mimeType.contains(it) } }) {
                request.uploadType = "word"
            } else if (Utils.getMimeType(functionalUri).let { mimeType -> UploadRequest.excelMimeTypes.any { mimeType.contains(it) } }) {
                request.uploadType = "excel"
            } else if (Utils.getMimeType(functionalUri).let { mimeType -> UploadRequest.powerPointMimeTypes.any { mimeType.contains(it) } }) {
                request.uploadType = "power_point"
            } else if (Utils.getMimeType(functionalUri).contains("audio")) {
                request.uploadType = "audio"
            } else {
                request.uploadType = "file"
            }

            request.status = "created"
            request.displayName = displayName
            request.lastUpdatedTimestamp = System.currentTimeMillis()

            // An explicit title, even an empty one, always wins over the naming mode.
            if (title != null) {
                // if custom title is provided we set it as Upload Title
                request.title = title
            } else {
                // if title is not provided we will set Upload Title based on the naming policy setting
                if (uploadNamingMode == "original_name") {
                    request.title = displayName
                } else if (uploadNamingMode == "automatic_prefix") {

                    // With initials "JD" and image_sequence_number 4, a picture's title is
                    // formatted with "JD-4" and the counter is advanced so the next picture gets
                    // the next number. Videos and all other types keep separate counters. A
                    // missing key interpolates as "null".
                    when (request.uploadType) {
                        "picture" -> {
                            request.title = context.resources.getString(R.string.label_upload_image_title, "$initials-${sequenceKeyValuePairs["image_sequence_number"]}")
                            Utils.incrementCount("image_sequence_number", sequenceKeyValuePairs)
                        }

                        "video" -> {
                            request.title = context.resources.getString(R.string.label_upload_video_title, "$initials-${sequenceKeyValuePairs["video_sequence_number"]}")
                            Utils.incrementCount("video_sequence_number", sequenceKeyValuePairs)
                        }

                        else -> {
                            request.title = context.resources.getString(R.string.label_upload_file_title, "$initials-${sequenceKeyValuePairs["file_sequence_number"]}")
                            Utils.incrementCount("file_sequence_number", sequenceKeyValuePairs)
                        }
                    }
                } else {
                    request.title = ""
                }
            }

            // Description and media token are only set when given, so the UploadRequest defaults
            // remain otherwise.
            if (tags != null) {
                request.description = tags
            }

            if (options != null) {
                request.mediaServiceImageToken = options
            }

            // The request is written twice: the insert yields the row id, and the update stores it
            // as jobId. Callers get the request with jobId already set.
            val id = uploadsDao.insertItem(request)

            // the row id from the insert becomes the jobId, which is then written back
            request.jobId = id.toInt()
            uploadsDao.updateItem(request)

            holder.primary = request

        } else {

            holder.secondary = Utils.createSimpleItem(genericErrorMessage)
        }

        return holder
    }

    override fun listByFolder(folderToken: String): List<UploadRequest> {
        return uploadsDao.getItemsByFolder(folderToken)
    }

    override fun observeById(id: Int): LiveData<UploadRequest?> {
        return uploadsDao.getItemLiveById(id)
    }

    override fun setState(jobId: Int, isComplete: Boolean) {
        uploadsDao.updateFlag(jobId, isComplete)
    }

    override fun countByFolder(folderToken: String): Int {
        return uploadsDao.countByToken(folderToken)
    }

    override fun findUris(folderToken: String): List<Long> {
        // Returns the jobIds of the folder's requests widened to Long, not URIs.
        return uploadsDao.getItemsByFolder(folderToken).map { it.jobId.toLong() }
    }

    override fun cancelById(item: Int) {
        // Forwards the numeric id to the DAO's deleteByType.
        uploadsDao.deleteByType(item)
    }

    override fun updateProgress(jobId: Long, status: Int) {
        uploadsDao.updateStatus(jobId, status)
    }

    /**
     * Builds the form POST for the pre-signed URL. The policy and signature fields go before the
     * "file" part, since S3 POST uploads ignore fields placed after the file.
     */
    override fun enqueue(model: UploadRequest?, progressListener: ValueRecorder?): Call<PostResponse> {
        val request = model!!
        val srcUri = Uri.parse(request.uploadUrl)
        val preSignedUrl = request.preSignedUrl
        val multipartBody: MultipartBody? = try {
            val builder = MultipartBody.Builder()
            builder.addFormDataPart("key", preSignedUrl.fields.key)
            builder.addFormDataPart("acl", preSignedUrl.fields.acl)
            builder.addFormDataPart("Expires", preSignedUrl.fields.expires)
            builder.addFormDataPart("policy", preSignedUrl.fields.policy)
            builder.addFormDataPart("success_action_status", preSignedUrl.fields.successActionStatus)
            builder.addFormDataPart("x-amz-algorithm", preSignedUrl.fields.xAmzAlgorithm)
            builder.addFormDataPart("x-amz-credential", preSignedUrl.fields.xAmzCredential)
            builder.addFormDataPart("x-amz-date", preSignedUrl.fields.xAmzDate)
            builder.addFormDataPart("x-amz-signature", preSignedUrl.fields.xAmzSignature)
            builder.addFormDataPart("Content-Type", Utils.getMimeType(srcUri))

            val fileName = Utils.getFileName(srcUri)

            // A URI without a path throws at the !!. Like any other failure in this block, it is
            // caught below.
            val file = File(Uri.parse(request.uploadUrl).path!!)
            val mediaType = Utils.getMimeType(Uri.parse(request.uploadUrl)).toMediaType()
            // The request and progressListener are handed to FileRequestBody along with the file
            // and its MIME type.
            val fileRequestBody = FileRequestBody(mediaType, request, file, progressListener)
            builder.addFormDataPart("file", fileName, fileRequestBody)
            builder.build()
        } catch (e: Exception) {
            Logger.logError("Exception caught while constructing multi-part body", e)
            // Any exception while building is logged, and multipartBody becomes null, which is
            // what fetchModel then receives.
            null
        }
        return s3ApiClient.api.fetchModel(preSignedUrl.url, multipartBody)
    }

    override fun getPending(): List<UploadRequest> {
        return uploadsDao.getAllItems()
    }

    override fun addAll(listOfFolderTokens: ArrayList<String>): MutableList<UploadRequest> {
        // Copies the tokens into an ArrayList of nullable strings to match the DAO's parameter
        // type.
        return uploadsDao.getItemsByTokens(ArrayList<String?>(listOfFolderTokens))
    }

    override fun createUploadFlow(folder: Folder2,
                                      uriList: List<String>,
                                      title: String?,
                                      description: String,
                                      mediaServiceImageResponse: UploadItem?): ObservableCreate<UploadQueueResult> {

        // Hands this repository and the arguments to UploadEmitter, so the emitter can call back
        // into createUploadRequest.
        return ObservableCreate(UploadEmitter(uriList, this, folder, title, description, mediaServiceImageResponse))
    }

    override fun observeUploadFlow(folder: Folder2,
                                          urls: ArrayList<String>,
                                          title: String?,
                                          tags: String,
                                          mediaServiceImageToken: UploadItem?) = flow {

        // The flow is cold: URLs are processed one at a time only when collected, with one result
        // per URL. An exception from createUploadRequest ends the flow at that URL.
        for (url in urls) {
            emit(createUploadRequest(url, folder, title, tags, mediaServiceImageToken))
        }
    }

    override fun insertAll(uploads: ArrayList<UploadRequest>) {
        uploadsDao.insertItems(uploads)
    }

    override fun getPreSignedUrl(model: UploadRequest?, opId: String?): Call<ExpiringLink> {
        val request = model!!
        val operationId = opId!!
        val fileName = Utils.getFileName(Uri.parse(request.uploadUrl))
        // The session request sends the size as a string, the folder token, an empty string
        // argument, the file name, the operation id, a fixed label and the device language.
        return synchronousApiClient.api.createUploadSession(request.sizeOfUpload.toString(), request.folderToken, "", fileName,
                operationId, "Fetch PreSigned URL", Locale.getDefault().language)
    }

    override fun getByUri(clientId: String): UploadRequest? {
        return uploadsDao.getItemByToken(clientId)
    }

    override fun pageByFolder(folderToken: String): PagingSource<Int, UploadRequest> {
        return uploadsDao.pageByFolder(folderToken)
    }

    override fun findByFolder(currentFolderToken: String?): List<UploadRequest> {
        return uploadsDao.getTokensByFolder(currentFolderToken)
    }

    /**
     * Builds a JSON body shaped like {"save_to_folder_token": ..., "item": {...}}. Optional fields
     * are added only when non-blank, and image width or height only when positive.
     */
    override fun createItem(model: UploadRequest?, opId: String?): Call<ItemHolder> {

        val upload = model!!
        val operationId = opId!!

        val itemName = upload.getTitle()
        val description = upload.description
        val tempUploadId = upload.postResponse.getKey()
        val imageToken = upload.mediaServiceImageToken
        var mediaId = ""
        var mediaWidth = 0
        var mediaHeight = 0

        // Without a media token, mediaId stays empty and the sizes stay 0, so none of the image
        // fields are sent.
        if (imageToken != null) {
            mediaId = imageToken.getToken()
            mediaWidth = imageToken.getWidth()
            mediaHeight = imageToken.getHeight()
        }
        val folderToken = upload.folderToken
        val saveMode = "upload"

        val itemObj = JSONObject()
        val mainObj = JSONObject()

        try {

            if (Utils.isNotBlank(folderToken))
                mainObj.put("save_to_folder_token", folderToken)

            itemObj.put("name", itemName ?: "")
            if (Utils.isNotBlank(description))
                itemObj.put("description", description)

            itemObj.put("type", "upload")

            if (Utils.isNotBlank(tempUploadId))
                itemObj.put("temp_upload_location", tempUploadId)

            if (Utils.isNotBlank(mediaId))
                itemObj.put("image_token", mediaId)

            if (mediaWidth > 0)
                itemObj.put("image_width", mediaWidth)

            if (mediaHeight > 0)
                itemObj.put("image_height", mediaHeight)

            itemObj.put("save_method", saveMode)

            if (Utils.isNotBlank(""))
                itemObj.put("assign_name", "")

            if (Utils.isNotBlank(""))
                itemObj.put("assign_description", "")

            if (Utils.isNotBlank(""))
                itemObj.put("assign_image", "")

            val uri = Uri.parse(upload.uploadUrl)
            if (uri != null) {
                // content_type comes from the local upload file's MIME type and is left out when
                // blank.
                val mimeType = Utils.getMimeType(uri)
                if (Utils.isNotBlank(mimeType))
                    itemObj.put("content_type", mimeType)
            }

            mainObj.put("item", itemObj)

        } catch (e: JSONException) {
            // After a JSONException the body is sent as far as it was built. If the exception
            // comes before the final put, the "item" object is missing entirely.
            Logger.logException(e)
        }

        val requestBody = mainObj.toString()
        val body = requestBody.toRequestBody("application/json".toMediaType())

        // Each created item counts towards the on-device count the rate-and-review prompt reads.
        synchronousApiClient.client.incrementItemsCreatedCount()

        // The created-items count above rises as soon as this Call is built, before the request
        // runs or its outcome is known.
        return synchronousApiClient.api.createItem(body, operationId, "Create Item", Locale.getDefault().language)
    }

    override fun observeByFolder(folderToken: String): LiveData<List<UploadRequest>?> {
        // The unchecked cast only widens the element type to nullable; the LiveData object itself
        // is returned unchanged.
        return uploadsDao.getItemsLiveByToken(folderToken) as LiveData<List<UploadRequest>?>
    }

    override fun insert(item: UploadRequest?): Long {
        return uploadsDao.insertItem(item!!)
    }

    override fun getById(id: Int): UploadRequest? {
        return uploadsDao.getItemById(id)
    }

    override fun clearAll() {
        uploadsDao.deleteAllItems()
    }

    override fun getAllRequests(): List<UploadRequest> {
        // Returns what the DAO's getFavoriteItems query returns.
        return uploadsDao.getFavoriteItems()
    }

    override fun deleteByUri(folderToken: String) {
        // Deletes by folder token through the DAO's deleteByToken.
        uploadsDao.deleteByToken(folderToken)
    }

    override fun deleteById(jobId: Int) {
        uploadsDao.deleteById(jobId)
    }

    override fun getByFolderId(folderToken: String): List<UploadRequest> {
        // Returns the DAO's getChildrenByToken rows for the given folder token.
        return uploadsDao.getChildrenByToken(folderToken)
    }
}
