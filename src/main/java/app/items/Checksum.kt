package app.items

import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup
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

    /**
     * Touches UserSearchViewGroup before calling f, so that class is initialized first; the result
     * of f is dropped.
     */
    override fun accept(t: Any) {
        // Reading this static field makes sure UserSearchViewGroup is initialized.
        @Suppress("UNUSED_VARIABLE")
        val initMarker = UserSearchViewGroup.initMarker
        f(t)
    }
}
