package app.docs

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Wraps a function as an Rx mapper or consumer; every index behaves the same.
class MappingAdapter<T : Any, R : Any>(private val index: Int, private val f: (T) -> Any?) : Function<T, ObservableSource<R>>, Consumer<T> {
    override fun apply(t: T): ObservableSource<R> {
        return when (index) {
            // Every branch does the same unchecked cast, so a wrong return type fails only where
            // the result is used.
            0, 1, 2, 5 -> f(t) as ObservableSource<R>
            else -> f(t) as ObservableSource<R>
        }
    }

    override fun accept(t: T) {
        f(t)
    }
}
