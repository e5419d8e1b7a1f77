package app.docs

import k00.j_2
import p00.d_2
import p00.e_2

// Wraps a function as an Rx mapper or consumer; every index behaves the same.
class MappingAdapter<T, R>(private val index: Int, private val f: (T) -> Any?) : e_2<T, j_2<R>>, d_2<T> {
    override fun apply(t: T): j_2<R> {
        return when (index) {
            // Every branch does the same unchecked cast, so a wrong return type fails only where
            // the result is used.
            0, 1, 2, 5 -> f(t) as j_2<R>
            else -> f(t) as j_2<R>
        }
    }

    override fun d(t: T) {
        f(t)
    }
}
