/*
 * Pairs a bitmap reference, which may be null, with a status describing how the load ended.
 */
package image

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

class BitmapResult(
    @JvmField val bitmap: CloseableReference<Bitmap>?,
    @JvmField val type: LoadStatus
) {
    enum class LoadStatus {
        SUCCESS,
        NEAREST,
        MISSING
    }
}
