package image

import android.graphics.Bitmap
import io.a_2

/**
 * Pairs an optional wrapped bitmap with how its load turned out.
 */
class BitmapResult(
    @JvmField val bitmap: a_2<Bitmap>?,
    @JvmField val type: LoadStatus
) {
    enum class LoadStatus {
        SUCCESS,
        NEAREST,
        MISSING
    }
}
