package app.items

import app.content2.DataLoadException
import com.tallatia.tallatia.mystuff.data.ImageInfo
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import kotlin.jvm.internal.Lambda

class WrapErrorLambda(
    val imageInfo: ImageInfo,
) : Lambda(1), Function1 {
    /**
     * Wraps the error as the cause next to a DataLoadException for the same image, and emits both
     * through Observable.e.
     */
    override fun invoke(it: Any?): Any? {
        val error: Throwable = it as Throwable
        val wrapped = DataLoadException(imageInfo)
        return Observable.error(CompositeException(wrapped, error))
    }
}
