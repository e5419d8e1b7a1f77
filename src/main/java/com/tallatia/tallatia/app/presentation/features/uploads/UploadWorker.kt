package com.tallatia.tallatia.app.presentation.features.uploads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import analytics.AnalyticsTracker
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ExpiringLink
import com.tallatia.tallatia.app.data.models.PostResponse
import com.tallatia.tallatia.app.data.models.UploadRequest
import app.presentation.contracts.ErrorUtils.createError
import app.di.AppComponent
import app.errors.ApiException
import app.errors.ErrorMapper
import app.parcel.ItemHolder
import logging.Logger
import app.util.NetworkUtils
import app.upload.UploadRequestDao
import api.errors.ErrorResponse
import retrofit2.Call
import retrofit2.Retrofit
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import util.AppUtils
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs one upload in three resumable stages: get a pre-signed URL, upload the file to S3, then
 * create the item. Each stage persists its result on the stored request, so a retried run skips
 * the stages that already finished.
 */
class UploadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    val uploadRequestRepo: UploadRequestDao
    var uploadRequestModel: UploadRequest? = null
    val errorMapper: Retrofit
    val eventLogger: AnalyticsTracker
    val submitEventLogger: FacebookTracker
    val itemEventLogger: AppsFlyerTracker

    val processingLabel: String
    val preparingLabel: String
    val noInternetMessage: String
    val noInternetResolution: String
    val s3ErrorMessage: String

    var preSignedUrlCall: Call<ExpiringLink>? = null
    var s3UploadCall: Call<PostResponse>? = null
    var createItemCall: Call<ItemHolder>? = null

    val notificationManager: NotificationManager
    val notificationBuilder: NotificationCompat.Builder

    /**
     * The constructor already moves the work to the foreground with a notification. Its Cancel
     * action starts CancelUploadService with this upload's job id and work id.
     */
    init {
        val component = (context.applicationContext as Tallatia).component as AppComponent.ScreenComponent
        uploadRequestRepo = component.uploadRequestRepoProvider.get()
        errorMapper = component.appComponent.retrofitProvider.get()
        eventLogger = component.appComponent.accountRepositoryProvider.get()
        submitEventLogger = component.appComponent.pushProvider.get()
        itemEventLogger = component.appComponent.authTokenProvider.get()

        processingLabel = context.getString(R.string.label_upload_progress_processing)
        preparingLabel = context.getString(R.string.label_upload_progress_preparing)
        noInternetMessage = context.getString(R.string.error_no_internet_connection_with_vpn)
        noInternetResolution = context.getString(R.string.error_resolution_no_internet_connection_with_vpn)
        s3ErrorMessage = context.getString(R.string.label_pending_uploads_generic_error_s3)

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(context, UPLOADS_CHANNEL_ID)

        workDataOf("UploadWorkerProgress" to 0).also { setProgressAsync(it) }
        val displayName = inputData.getString("display_name")

        val context = applicationContext

        val cancelIntent = Intent(context, CancelUploadService::class.java).apply {
            putExtra("upload_id", inputData.getInt("job_id", -1))
            putExtra("worker_id", id.toString())
        }
        // The request code comes from this worker's id, so FLAG_UPDATE_CURRENT only rewrites the
        // extras of this worker's own Cancel action and each notification keeps its own ids.
        val cancelPendingIntent = PendingIntent.getService(context, id.hashCode(), cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Notification channels exist only on API 26 and up. The channel is created once and
        // reused after that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(UPLOADS_CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(NotificationChannel(
                        UPLOADS_CHANNEL_ID,
                        context.resources.getString(R.string.label_upload),
                        NotificationManager.IMPORTANCE_LOW))
            }
        }

        notificationBuilder.apply {
            setContentTitle(displayName)
            setContentText(displayName)
            setSmallIcon(R.drawable.tallatia_icon)
            setOngoing(true)
            setProgress(100, 0, false)
            addAction(
                    android.R.drawable.ic_delete, context.getString(R.string.label_cancel),
                    cancelPendingIntent
            )
        }.build().let {
            // API 29 and up accepts a foreground service type, so data sync is declared there.
            // Older versions use the two-argument form.
            val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(R.id.upload_worker_notification, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                ForegroundInfo(R.id.upload_worker_notification, it)
            }

            setForegroundAsync(foregroundInfo)
        }
    }

    /**
     * Result policy: a missing model or a non-network failure returns failure; a stop or a network
     * error returns retry, up to the cap in handleRetry. Any unexpected exception falls through to
     * the outer catch and always returns retry, with no cap.
     */
    override fun doWork(): Result {
        try {
            Logger.debug("Starting work for Id [" + id + "]")
            val jobId = inputData.getInt("job_id", -1)
            uploadRequestModel = uploadRequestRepo.getById(jobId)
            val model = uploadRequestModel
            if (model == null) {
                log("uploadRequestModel null. Returning failure; Id [" + id + "]")
                return Result.failure()
            }
            model.status = "inprogress"
            uploadRequestRepo.update(model)

            // isStopped is checked between stages so a cancelled run returns before starting the
            // next network call. It keeps whatever state the stages already saved.
            if (isStopped) {
                log("Work stopped after getting upload model. Returning retry; Id [" + id + "]")
                return handleRetry(null)
            }

            val request = uploadRequestModel as UploadRequest
            val preSignedUrl = request.preSignedUrl
            // A new URL is fetched only if nothing has been uploaded yet and there is no unexpired
            // URL. Once postResponse is set, the URL no longer matters.
            if (request.postResponse == null && (preSignedUrl == null || preSignedUrl.isExpired())) {
                log("Getting Pre-Signed URL; Id [" + id + "]")
                val urlRequest = uploadRequestModel as UploadRequest
                // The old URL is cleared before the request. If the call fails, a later run will
                // not reuse it.
                urlRequest.preSignedUrl = null
                urlRequest.progress = preparingLabel
                uploadRequestRepo.update(urlRequest)

                try {
                    preSignedUrlCall = uploadRequestRepo.getPreSignedUrl(uploadRequestModel!!, AppUtils.generateUniqueFileName())
                    val response = preSignedUrlCall!!.execute()

                    if (response.isSuccessful) {
                        val link = response.body()
                        val linkRequest = uploadRequestModel as UploadRequest
                        linkRequest.preSignedUrl = link
                        uploadRequestRepo.update(linkRequest)
                    } else {
                        log("Upload failed when getting pre-signed url. Returning failure; Id [" + id + "]")
                        handleFailure(ErrorMapper.fromResponse(errorMapper, response), null)
                        return Result.failure()
                    }

                } catch (ex: Exception) {
                    if (isNetworkError(ex)) {
                        Logger.error("Exception caught when getting pre-signed url;  Id [" + id + "] " +
                                "Network error, Returning retry", ex)

                        val result = handleRetry(ex)
                        // Result is compared by equality with a fresh failure(). This matches only
                        // when handleRetry has hit its attempt cap, and only then is the upload
                        // marked failed.
                        if (result == Result.failure()) {
                            handleFailure(ErrorMapper.fromException(ex), ex)
                        }
                        return result

                    } else {
                        Logger.error("Exception caught when getting pre-signed url;  Id [" + id + "] Returning failure;", ex)
                        handleFailure(ErrorMapper.fromException(ex), ex)
                        return Result.failure()
                    }
                }

            } else if (uploadRequestModel!!.postResponse != null) {
                log("Skipping fetching pre-signed URL, because the file has been uploaded already, [" + id + "]")
            } else {
                log("Pre-Signed URL already exists; Id [" + id + "]")
            }

            if (isStopped) {
                log("Work stopped after checking for Pre-Signed URL; Id [" + id + "]")
                return handleRetry(null)
            }

            // A saved postResponse means S3 already holds the file, so a retried run goes straight
            // to item creation.
            if (uploadRequestModel!!.postResponse != null) {
                log("Skipping uploading file to s3, because the file has been uploaded already, [" + id + "]")
            } else {
                try {
                    log("Upload time {start time} for id = [" + id + "], size = [" + uploadRequestModel!!.sizeOfUpload + "], time = [" + System.currentTimeMillis() + "]")
                    log("Starting Upload to S3; Id [" + id + "]")

                    val uploadRequest = uploadRequestModel as UploadRequest
                    uploadRequest.progress = "uploading"
                    uploadRequestRepo.update(uploadRequest)

                    // The progress listener receives this worker so it can report byte progress as
                    // the upload runs.
                    s3UploadCall = uploadRequestRepo.enqueue(uploadRequestModel!!, UploadProgressListener(this@UploadWorker))
                    val response = s3UploadCall!!.execute()
                    if (!response.isSuccessful) {
                        log("Uploading to S3 failure; Returning failure. Id [" + id + "]")
                        handleFailure(ErrorMapper.fromResponse(errorMapper, response), null)
                        return Result.failure()
                    }
                    log("Upload time {end time} for id = [" + id + "], size = [" + uploadRequestModel!!.sizeOfUpload + "], time = [" + System.currentTimeMillis() + "]")
                    log("Uploading to S3 Successful; Id [" + id + "]")

                    val postResponse = response.body()
                    val uploadedRequest = uploadRequestModel as UploadRequest
                    // Saving postResponse right away makes this stage idempotent. A crash after
                    // this line will not upload the file again.
                    uploadedRequest.postResponse = postResponse
                    uploadRequestRepo.update(uploadedRequest)
                } catch (ex: Exception) {
                    if (isNetworkError(ex)) {
                        Logger.error("Exception caught when Uploading to S3;  Id [" + id + "]. Network error, Returning retry;", ex)

                        val result = handleRetry(ex)
                        if (result == Result.failure()) {
                            handleFailure(ErrorMapper.fromException(ex), ex)
                        }
                        return result

                    } else {
                        Logger.error("Exception caught when Uploading to S3;  Id [" + id + "]. Returning failure;", ex)
                        handleFailure(ErrorMapper.fromException(ex), ex)
                        return Result.failure()
                    }
                }
            }

            if (isStopped) {
                log("Work stopped after uploading to S3; Id [" + id + "]")
                return handleRetry(null)
            }

            val itemRequest = uploadRequestModel as UploadRequest
            itemRequest.progress = processingLabel
            uploadRequestRepo.update(itemRequest)

            log("Creating item in the backend; Id [" + id + "]")

            try {
                createItemCall = uploadRequestRepo.createItem(uploadRequestModel!!, AppUtils.generateUniqueFileName())
                val response = createItemCall!!.execute()
                if (response.isSuccessful) {
                    val createdRequest = uploadRequestModel as UploadRequest
                    createdRequest.status = "uploaded"
                    uploadRequestRepo.update(createdRequest)
                    log("Created Item; Id [" + id + "]")
                    response.body()!!.item.run {
                        when {
                            isGoogleDoc -> "item_create_google_doc"
                            isLinkItem -> "item_create_link"
                            isNote -> "item_create_note"
                            isChecklist -> "item_create_checklist"
                            isImage || isVideo -> "item_create_photos_videos"
                            else -> "item_create_files"
                        }
                    }.also {
                        eventLogger.logEvent(it)
                        itemEventLogger.logEvent(it)
                        if (it == "item_create_photos_videos" || it == "item_create_files") {
                            submitEventLogger.logEvent("SubmitApplication")
                        }
                    }
                } else {
                    val errorResponse = ErrorMapper.fromResponse(errorMapper, response)
                    val responseCode = response.code()
                    // A 400 that says the item already exists means an earlier attempt created it,
                    // so it counts as success and execution continues to cleanup.
                    if (responseCode == 400 && (errorResponse.errors.contains("The item was already uploaded.")
                                    || errorResponse.errors.contains("The item was already created for this upload."))) {
                        log("HTTP 400 - Item has been created already [" + id + "] " + errorResponse.diagnosticInfo)
                    } else {
                        log("Create item failed; Returning failure. Id [" + id + "] " + errorResponse.diagnosticInfo)
                        handleFailure(errorResponse, null)
                        return Result.failure()
                    }
                }
            } catch (ex: Exception) {
                if (isNetworkError(ex)) {
                    Logger.error("Exception caught when creating item in the backend;  Id [" + id + "]. Network error, Returning retry;", ex)

                    val result = handleRetry(ex)
                    if (result == Result.failure()) {
                        handleFailure(ErrorMapper.fromException(ex), ex)
                    }
                    return result

                } else {
                    Logger.error("Exception caught when creating item in the backend;  Id [" + id + "]. Returning failure;", ex)
                    handleFailure(ErrorMapper.fromException(ex), ex)
                    return Result.failure()
                }
            }

            // Cleanup failures are only logged; the upload still returns success. The stored
            // request is deleted before the local file.
            log("Now deleting temp file; Id [" + id + "]")
            try {
                uploadRequestRepo.delete(uploadRequestModel!!)
                File(uploadRequestModel!!.uploadUrl).absolutePath.also {
                    AppUtils.deleteFileAtPath(it)
                }
            } catch (ex: Exception) {
                Logger.error("Exception caught when deleting temp file;  Id [" + id + "]", ex)
            }
            log("Upload work success; Id [" + id + "]")
            // The broadcast action is the folder token, so listeners for that folder learn that an
            // item was added.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent(uploadRequestModel!!.folderToken))
            return Result.success()
        } catch (ex: Exception) {
            Logger.error("Exception caught when doing work. Returning retry;  Id [" + id + "]", ex)
            return Result.retry()
        }
    }

    /**
     * Cancels whichever call is in flight. It then reloads the request from storage and sets it
     * back to pending, so it can be picked up again instead of staying inprogress.
     */
    override fun onStopped() {
        log("Upload work stopped; Id [" + id + "]")

        preSignedUrlCall?.cancel()
        s3UploadCall?.cancel()
        createItemCall?.cancel()

        uploadRequestModel?.let {
            uploadRequestRepo.getById(it.jobId)?.let { request ->
                request.status = "pending"
                uploadRequestRepo.update(request)
            }
        }
    }

    /**
     * Marks this request failed and stores the error. Depending on the error, it can also wipe or
     * fail every upload.
     */
    fun handleFailure(errorResponse: ErrorResponse, ex: Exception?) {
        uploadRequestModel!!.apply {
            lastUpdatedTimestamp = System.currentTimeMillis()
            lastKnownError = errorResponse
            progress = null
            status = "failed"

            applicationContext.run {
                // A certificate mismatch with no server message gets the generic S3 error text.
                if (AppUtils.isEmptyList(errorResponse.errorList) && ex is SSLPeerUnverifiedException) {
                    Logger.logException(ex)
                    errorResponse.addErrorItem(createError(s3ErrorMessage, null))
                    lastKnownError = errorResponse

                } else if (AppUtils.isNotEmpty(errorResponse.errorList) && !errorResponse.hasShownError()
                        && !NetworkUtils.isConnected(this)) {
                    errorResponse.addErrorItem(createError(
                            noInternetMessage,
                            noInternetResolution))
                }

                uploadRequestRepo.update(this@apply)

                // An unauthorized response deletes every stored request, clears filesDir, and
                // cancels all WorkManager work, including work that is not part of uploads.
                if (!errorResponse.isAuthorized) {
                    log("unauthorized uploads - deleting all uploads and clearing the temp directory")
                    uploadRequestRepo.clearAll()
                    try {
                        File(filesDir.absolutePath).run {
                            if (exists()) {
                                listFiles()?.forEach { it.deleteRecursively() }
                            }
                        }
                    } catch (ex: IOException) {
                        Logger.logException(ex)
                    }

                    WorkManager.getInstance(this).cancelAllWork()

                } else if ((errorResponse.statusCode >= 500 && errorResponse.statusCode < 7000)
                        || errorResponse.statusCode == 488
                        || errorResponse.statusCode == 503) {

                    // Server-side errors fail every pending upload
                    log("status code ${errorResponse.statusCode} failing all uploads")
                    uploadRequestRepo.getAllRequests().apply {
                        forEach {
                            it.status = "failed"
                            it.lastUpdatedTimestamp = System.currentTimeMillis()
                            it.lastKnownError = errorResponse

                            uploadRequestRepo.update(it)
                        }
                    }

                    WorkManager.getInstance(this).cancelAllWork()
                }
            }
        }
    }

    /**
     * Gives up once runAttemptCount reaches 10, so the eleventh run (count 10) fails instead of
     * retrying.
     */
    fun handleRetry(ex: Exception?): Result {
        if (runAttemptCount >= 10) {
            log("failing upload after 10 retries [$id]")
            return Result.failure()

        } else {
            // Connection-level errors invalidate the stored pre-signed URL
            if (ex is SocketException || ex is MalformedURLException) {
                uploadRequestRepo.getById(uploadRequestModel!!.jobId).apply {
                    uploadRequestModel = this

                    uploadRequestModel?.let {
                        it.preSignedUrl = null
                        uploadRequestRepo.update(it)
                    }
                }
            }
            return scheduleRetry()
        }
    }

    /**
     * Reloads the request from storage before resetting it, so fields saved by earlier stages are
     * kept. It then sets pending status with empty progress text.
     */
    fun scheduleRetry(): Result {
        uploadRequestRepo.getById(uploadRequestModel!!.jobId).apply {
            uploadRequestModel = this
            uploadRequestModel?.let {
                it.status = "pending"
                it.progress = ""
                uploadRequestRepo.update(it)
            }
        }
        return Result.retry()
    }

    companion object {
        @JvmStatic
        fun log(message: String) = Logger.info(message)

        private val UPLOADS_CHANNEL_ID = "UPLOADS"

        @JvmStatic
        fun isNetworkError(ex: Exception): Boolean {
            return when {
                ex is SSLPeerUnverifiedException -> false
                ex is SSLException || ex is SocketException ||
                        ex is SocketTimeoutException || ex is UnknownHostException -> true
                ex is ApiException -> (ex.cause is SocketTimeoutException || ex.cause is UnknownHostException)
                else -> false
            }
        }
    }
}
