package app.items

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class IndexedFunctionConsumer(
    val kind: Int,
    val f: Function1<*, *>,
) : Function<Any, Any?>, Consumer<Any> {
    /** Calls the wrapped function with [t]; the kind decides which type the caller gave it. */
    @Suppress("UNCHECKED_CAST")
    private fun f(t: Any?): Any? = (f as Function1<Any?, Any?>).invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? = when (kind) {
        0 -> f(t) as ObservableSource<*>
        1 -> f(t) as ObservableSource<*>
        2 -> f(t) as ObservableSource<*>
        3 -> f(t) as ObservableSource<*>
        else -> f(t) as ObservableSource<*>
    }

    /** Calls f with [t]; the result of f is dropped. */
    override fun accept(t: Any) {
        f(t)
    }
}
