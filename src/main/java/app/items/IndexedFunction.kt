/*
 * Adapts a Kotlin function to an RxJava Function whose result must be an ObservableSource.
 */
package app.items

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class IndexedFunction(
    val kind: Int,
    val f: Function1<Any?, Any?>,
) : Function<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        0 -> f(t) as ObservableSource<*>
        1 -> f(t) as ObservableSource<*>
        2 -> f(t) as ObservableSource<*>
        3 -> f(t) as ObservableSource<*>
        4 -> f(t) as ObservableSource<*>
        else -> f(t) as ObservableSource<*>
    }
}
