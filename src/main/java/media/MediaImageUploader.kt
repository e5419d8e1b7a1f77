/*
 * Adapts MediaApiClient to ImageUploader by passing empty client token, name and source and the
 * fixed operation name "Create image". With those empty values, addImage leaves out the optional
 * client fields.
 */
package media

import android.net.Uri
import com.tallatia.tallatia.mystuff.data.ImageInfo
import io.reactivex.Observable

class MediaImageUploader constructor(
    private val mediaApiClient: MediaApiClient
) : ImageUploader {

    override suspend fun addImage(
        imageUri: Uri,
        width: Int,
        height: Int,
        opId: String
    ): ImageInfo {
        return mediaApiClient.addImage(
            imageUri,
            width,
            height,
            "",
            "",
            "",
            opId,
            "Create image"
        )
    }

    /**
     * The interface takes width and height before the URI, while MediaApiClient.addImageAsync
     * takes the URI first, so the arguments are reordered here.
     */
    override fun addImageAsync(
        width: Int,
        height: Int,
        imageUri: Uri,
        opId: String
    ): Observable<ImageInfo> {
        return mediaApiClient.addImageAsync(
            imageUri,
            width,
            height,
            "",
            opId,
            "Create image"
        )
    }
}
