package app.recent

import com.tallatia.tallatia.mystuff.data.Result
import k00.g_2
import k30.Response

/**
 * Maps any add-endpoint response to Result(true), whatever the response holds.
 */
internal object ViewedResultMapper : (Response<Void>) -> g_2<Result> {
    override fun invoke(response: Response<Void>): g_2<Result> {
        return g_2.h(Result(true))
    }
}
