package app.fensatix.lambdas

import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Maps any finished response to a successful [Result], so a chained call reports success. */
class SuccessResultFunction : Function<Any, ObservableSource<Result>> {
    override fun apply(t: Any): ObservableSource<Result> = Observable.just(Result(true))
}
