package app.items

import app.content2.DataLoadException
import com.tallatia.tallatia.mystuff.data.ImageInfo
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException

class WrapErrorLambda(
    val imageInfo: ImageInfo,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Wraps the error as the cause next to a DataLoadException for the same image, and emits both
     * through Observable.error.
     */
    override fun invoke(it: Any?): Any? {
        val error: Throwable = it as Throwable
        val wrapped = DataLoadException(imageInfo)
        return Observable.error<Any>(CompositeException(wrapped, error))
    }
}
