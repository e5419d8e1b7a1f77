package app.recent

import com.tallatia.tallatia.mystuff.data.Result
import k00.g_2
import k30.Response

/**
 * Like ViewedResultMapper, it yields Result(true) regardless of the response.
 */
internal object LingerResultMapper : (Response<Void>) -> g_2<Result> {
    override fun invoke(response: Response<Void>): g_2<Result> {
        return g_2.h(Result(true))
    }
}
