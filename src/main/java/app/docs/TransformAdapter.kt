package app.docs

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Wraps a function as an Rx mapper or consumer; every index behaves the same.
class TransformAdapter<T : Any, R : Any>(private val index: Int, private val f: (T) -> Any?) : Function<T, ObservableSource<R>>, Consumer<T> {
    override fun apply(t: T): ObservableSource<R> {
        // Unchecked cast: f must return a ObservableSource when this is used as a mapper.
        return f(t) as ObservableSource<R>
    }

    override fun accept(t: T) {
        f(t)
    }
}
