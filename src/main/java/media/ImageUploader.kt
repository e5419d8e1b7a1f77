/*
 * Declares image upload in two forms: a suspend call that returns the ImageInfo, and an Observable
 * that emits it.
 */
package media

import android.net.Uri
import com.tallatia.tallatia.mystuff.data.ImageInfo
import io.reactivex.Observable

interface ImageUploader {

    suspend fun addImage(
        imageUri: Uri,
        width: Int,
        height: Int,
        opId: String
    ): ImageInfo

    fun addImageAsync(
        width: Int,
        height: Int,
        imageUri: Uri,
        opId: String
    ): Observable<ImageInfo>
}
