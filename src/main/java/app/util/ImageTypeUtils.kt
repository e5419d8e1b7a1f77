package app.util

import android.net.Uri
import android.os.Build
import util.AppUtils

/**
 * Which picked images the app can decode. HEIC images are decoded by the system only from Android
 * 9 (Pie) on, so older devices refuse them with an explanatory error.
 */
object ImageTypeUtils {

    @JvmStatic
    fun isPieOrNewer(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * False only for a HEIC image on a device older than Pie.
     */
    @JvmStatic
    fun isSupportedImageUri(uri: Uri?): Boolean {
        val mimeType = AppUtils.getMimeType(uri)
        return !mimeType.contains("heic", ignoreCase = true) || isPieOrNewer()
    }
}
