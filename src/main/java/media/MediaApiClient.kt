/*
 * Turns a local or content image URI into multipart upload requests and sends them through
 * MediaApi. Both image paths share the same steps: they copy external content URIs to a temp file,
 * map the URI to a File with getFileForUri, attach that file with width and height fields, and
 * send the default locale language. addImage deletes the file inline around the suspend call.
 * addImageAsync attaches deletion to the returned Observable, so cleanup runs only as the stream
 * emits or errors. Avatar upload reuses getFileForUri but makes no temp copy and deletes nothing.
 */
package media

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ImageInfo
import java.io.File
import java.util.Locale
import java.util.UUID
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import slideshow.SlideAnimationTypes.TALLATIA_NO_DELETE_FILE
import com.tallatia.tallatia.mystuff.data.Avatar
import util.AppUtils

class MediaApiClient constructor(
    private val context: Context,
    val api: MediaApi,
) {
    /**
     * Only non-blank client fields are added, so passing empty strings leaves them out of the form
     * entirely.
     */
    suspend fun addImage(
        imageUri: Uri,
        width: Int,
        height: Int,
        clientToken: String,
        clientName: String,
        clientSource: String,
        opId: String,
        opName: String
    ): ImageInfo {

        val body: MultipartBody.Builder = MultipartBody.Builder()
        if (AppUtils.isNotBlank(clientName)) {
            body.addFormDataPart("client_name", clientName)
        }
        if (AppUtils.isNotBlank(clientToken)) {
            body.addFormDataPart("client_token", clientToken)
        }

        // A temp copy gives a real File to attach; if copyToTempFile returns null the original URI
        // is kept, and then resolvedImageUri equals imageUri, which the failure path below uses to
        // tell whether a copy exists.
        val resolvedImageUri: Uri = if (AppUtils.isExternalContentUri(imageUri))
            AppUtils.copyToTempFile(imageUri) ?: imageUri
        else
            imageUri

        val file: File = getFileForUri(resolvedImageUri)
        body.addFormDataPart(
            "image_source", file.name,
            file.asRequestBody(AppUtils.getMimeType(Uri.fromFile(file)).toMediaTypeOrNull())
        )
        // When non-blank, clientSource is sent as a second "image_source" part beside the file
        // part.
        if (AppUtils.isNotBlank(clientSource)) {
            body.addFormDataPart("image_source", clientSource)
        }
        // Dimensions travel as plain text fields, so a width of 1080 is sent as "1080".
        body.addFormDataPart("image_width", width.toString())
        body.addFormDataPart("image_height", height.toString())

        val result: ImageInfo = try {
            api.createImage(
                body.build(),
                opId,
                opName,
                Locale.getDefault().language
            )
        } catch (e: Exception) {
            // Only a temp copy is removed on failure; the exception is rethrown so the caller
            // still sees the upload error.
            if (resolvedImageUri != imageUri) AppUtils.deleteFile(Uri.fromFile(file))
            throw e
        }

        // Runs only after createImage returns; if the upload throws, only a temp copy is deleted.
        AppUtils.deleteFile(Uri.fromFile(file)) // Delete the local file once uploaded.

        return result
    }

    /**
     * Unlike addImage, client_name is always sent empty and client_token is sent even when blank;
     * width and height are nullable and are sent via toString().
     */
    fun addImageAsync(
        imageUri: Uri,
        width: Int?,
        height: Int?,
        clientToken: String,
        opId: String,
        opName: String
    ): Observable<ImageInfo> {

        val body: MultipartBody.Builder = MultipartBody.Builder().apply {
            addFormDataPart("client_name", "")
            addFormDataPart("client_token", clientToken)
        }

        val resolvedImageUri: Uri = if (AppUtils.isExternalContentUri(imageUri))
            AppUtils.copyToTempFile(imageUri) ?: imageUri
        else
            imageUri

        // Add image to request form
        val imageFile: File = getFileForUri(resolvedImageUri)
        body.addFormDataPart(
            "image_source", imageFile.name, imageFile.asRequestBody(
                AppUtils.getMimeType(Uri.fromFile(imageFile)).toMediaTypeOrNull()
            )
        )
        if (AppUtils.isNotBlank("")) {
            body.addFormDataPart("image_source", "")
        }
        body.addFormDataPart("image_width", width.toString())
        body.addFormDataPart("image_height", height.toString())

        // Creating the Observable does not itself wait for the upload; both cleanup steps below
        // hang off this stream.
        val resultRequest: Observable<ImageInfo> = api.createImageCall(
            body.build(),
            opId,
            opName,
            Locale.getDefault().language)

        // Delete the local file once the upload succeeds, and a temp copy when it fails.
        return resultRequest
            .doOnError { if (resolvedImageUri != imageUri) AppUtils.deleteFile(Uri.fromFile(imageFile)) }
            .flatMap(TempFileCleanup(imageFile), false)
    }

    /**
     * Maps a URI to the file to upload. For a content URI whose authority is exactly the app's
     * provider, the file is rebuilt from the URI's file name. For any other URI, the URI path is
     * used as is.
     */
    fun getFileForUri(imageUri: Uri): File {
        val file: File
        if (AppUtils.isContentUri(imageUri) && AppUtils.isNotBlank(imageUri.authority)
            && imageUri.authority == "com.tallatia.tallatia.provider"
        ) {
            val filename: String = AppUtils.getFileName(imageUri)

            val noDeletePrefix: String = TALLATIA_NO_DELETE_FILE
            // Names carrying TALLATIA_NO_DELETE_FILE live directly in filesDir; others live under an
            // app-name subfolder.
            val isStoredInternally: Boolean = filename.startsWith(noDeletePrefix)
            // For example, with a provider URI named photo.jpg that lacks the no-delete prefix,
            // the file is looked up first at filesDir/<app_name>/photo.jpg.
            if (isStoredInternally) {
                file = File(context.filesDir.absolutePath, filename)
            } else {
                var externalFilePath: String =
                    context.resources.getString(R.string.app_name) + File.separator + filename
                var externalFile = File(context.filesDir.absolutePath, externalFilePath)
                //Check external storage dir if missing from internal storage dir
                if (!externalFile.exists()) {
                    // If that file is missing, the same relative path is taken under the public
                    // DCIM directory, as in DCIM/<app_name>/photo.jpg, without checking that this
                    // one exists.
                    externalFile = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        externalFilePath
                    )
                }
                file = externalFile
            }
        } else {
            file = File(imageUri.path)
        }
        return file
    }

    suspend fun uploadAvatar(
        imageUri: Uri,
        opId: String,
        opName: String
    ): Avatar {
        // Uses a random UUID as the multipart boundary and carries a single avatar_source part;
        // the source file is left in place after upload.
        val requestBody: MultipartBody = MultipartBody.Builder(UUID.randomUUID().toString())
            .addPart(
                createPart(imageUri)
            )
            .build()

        return api.createAvatar(
            requestBody,
            opId,
            opName,
            Locale.getDefault().language
        )
    }

    /**
     * The part's MIME type comes from the resolved file's name, so photo.png is labelled from its
     * .png extension.
     */
    private fun createPart(
        imageUri: Uri,
    ): MultipartBody.Part {

        val file: File = getFileForUri(imageUri)

        return MultipartBody.Part.createFormData(
            "avatar_source",
            file.name,
            file.asRequestBody(
                AppUtils.getMimeType(Uri.fromFile(file)).toMediaTypeOrNull(),
            )
        )
    }
}
