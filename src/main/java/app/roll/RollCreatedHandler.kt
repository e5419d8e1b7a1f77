package app.roll

import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Runs after the server created a wrap: a successful creation is recorded with each analytics
 * tracker, and the server's result is passed on unchanged.
 */
internal class RollCreatedHandler(private val repository: RollRepository) : Function<Result, SingleSource<Result>> {
    override fun apply(result: Result): SingleSource<Result> {
        if (result.isSuccess) {
            repository.firebaseTracker.logEvent("wrap_created")
            repository.facebookTracker.logEvent("wrap_created")
            repository.appsFlyerTracker.logEvent("wrap_created")
        }
        return Single.just(result)
    }
}
