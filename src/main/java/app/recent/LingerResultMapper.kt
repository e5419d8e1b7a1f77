/*
 * Turns any linger-time response into one successful Result, whatever its status or body.
 */
package app.recent

import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
import retrofit2.Response

internal object LingerResultMapper : (Response<Void>) -> Observable<Result> {
    override fun invoke(response: Response<Void>): Observable<Result> {
        return Observable.just(Result(true))
    }
}
