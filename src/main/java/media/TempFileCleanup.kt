package media

import android.net.Uri
import com.tallatia.tallatia.mystuff.data.ImageInfo
import java.io.File
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import util.AppUtils

/**
 * Passed to Observable.flatMap so the uploaded temp file is deleted after the call yields an ImageInfo, which
 * is passed on unchanged.
 */
internal class TempFileCleanup(private val file: File) : Function<ImageInfo, ObservableSource<ImageInfo>> {
    override fun apply(imageInfo: ImageInfo): Observable<ImageInfo> {
        AppUtils.deleteFile(Uri.fromFile(file))
        return Observable.just(imageInfo)
    }
}
