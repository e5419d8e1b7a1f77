/*
 * Ignores its Unit argument and returns an Observable that emits a single 0L after two seconds,
 * then completes.
 */
package app.uploads.pending

import java.util.concurrent.TimeUnit
import io.reactivex.Observable

object UploadRemovalDelayFunction : Function1<Unit, Observable<Long>> {

    override fun invoke(unit: Unit): Observable<Long> {
        return Observable.timer(2L, TimeUnit.SECONDS)
    }
}
