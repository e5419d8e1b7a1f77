package app.docs

import k00.j_2
import p00.d_2
import p00.e_2

// Wraps a function as an Rx mapper or consumer; every index behaves the same.
class TransformAdapter<T, R>(private val index: Int, private val f: (T) -> Any?) : e_2<T, j_2<R>>, d_2<T> {
    override fun apply(t: T): j_2<R> {
        // Unchecked cast: f must return a j_2 when this is used as a mapper.
        return f(t) as j_2<R>
    }

    override fun d(t: T) {
        f(t)
    }
}
