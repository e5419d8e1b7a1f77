package media

import android.net.Uri
import com.tallatia.tallatia.mystuff.data.ImageInfo
import java.io.File
import k00.g_2
import util.AppUtils

/**
 * Passed to g_2.f so the uploaded temp file is deleted after the call yields an ImageInfo, which
 * is passed on unchanged.
 */
internal class TempFileCleanup(private val file: File) : (ImageInfo) -> g_2<ImageInfo> {
    override fun invoke(imageInfo: ImageInfo): g_2<ImageInfo> {
        AppUtils.deleteFile(Uri.fromFile(file))
        return g_2.h(imageInfo)
    }
}
