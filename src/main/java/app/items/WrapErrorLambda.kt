package app.items

import app.content2.DataLoadException
import com.tallatia.tallatia.mystuff.data.ImageInfo

class WrapErrorLambda(
    val imageInfo: ImageInfo,
) : x10.n_2(1), w10.l_2 {
    /**
     * Wraps the error as the cause next to a DataLoadException for the same image, and emits both
     * through k00.g_2.e.
     */
    override fun invoke(it: Any?): Any? {
        val error: Throwable = it as Throwable
        val wrapped = DataLoadException(imageInfo)
        return k00.g_2.e(o00.a_2(wrapped, error))
    }
}
