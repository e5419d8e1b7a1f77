/*
 * Declares the item storage operations that concrete DAOs implement. It also provides
 * ensureFileName, which makes sure an ImageInfo has a token before passing it to saveItem,
 * deriving one from the item's URLs with Android's Uri parser.
 */
package app.data.dao

import android.net.Uri
import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.ImageInfo

abstract class ItemDao2 {

    abstract suspend fun saveItemAsync(imageInfo: ImageInfo)

    // Saves the item; without a token, one is taken from the last path segment
    // of the first non-empty URL (thumb, then medium, then full).
    fun ensureFileName(imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            // Null and empty tokens are treated alike. A non-empty token skips derivation and the
            // item is saved unchanged. If all three URLs are null or empty, nothing is saved.
            if (imageInfo.token == null || imageInfo.token!!.isEmpty()) {
                // Only the first non-empty URL is tried. If it has no last path segment, nothing
                // is saved and the later URLs are never consulted. A thumbUrl ending in
                // /images/abc123 gives the token abc123.
                if (imageInfo.thumbUrl != null && !imageInfo.thumbUrl!!.isEmpty()) {
                    val uri = Uri.parse(imageInfo.thumbUrl)
                    if (uri != null) {
                        val token = uri.lastPathSegment
                        if (token != null) {
                            // Mutates the caller's object before saving, so the derived token
                            // stays on it afterwards.
                            imageInfo.token = token
                            saveItem(imageInfo)
                        }
                    }
                } else if (imageInfo.mediumUrl != null && !imageInfo.mediumUrl!!.isEmpty()) {
                    val uri = Uri.parse(imageInfo.mediumUrl)
                    if (uri != null) {
                        val token = uri.lastPathSegment
                        if (token != null) {
                            imageInfo.token = token
                            saveItem(imageInfo)
                        }
                    }
                } else if (imageInfo.fullUrl != null && !imageInfo.fullUrl!!.isEmpty()) {
                    val uri = Uri.parse(imageInfo.fullUrl)
                    if (uri != null) {
                        val token = uri.lastPathSegment
                        if (token != null) {
                            imageInfo.token = token
                            saveItem(imageInfo)
                        }
                    }
                }
            } else {
                saveItem(imageInfo)
            }
        }
    }

    abstract fun saveItem(imageInfo: ImageInfo)

    abstract fun saveItems(imageInfo2: ArrayList<ImageInfo>): LongArray

    abstract fun observeItem(token: String?): LiveData<ImageInfo?>

    abstract fun findItem(token: String?): ImageInfo?

    abstract fun findItemByToken(token: String?): ImageInfo?

    abstract fun findItemByImageToken(contentToken: String?): ImageInfo?
}
