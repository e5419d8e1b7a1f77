/*
 * Adapts one Kotlin function to RxJava's Function and Consumer: apply returns the delegate's
 * result, while accept discards it.
 */
package app.zentavo

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionAdapter(
    val kind: Int,
    val delegate: Function1<Any?, Any?>,
) : Function<Any?, Any?>, Consumer<Any?> {

    override fun apply(value: Any): Any? = delegate.invoke(value)

    override fun accept(value: Any?) {
        delegate.invoke(value)
    }
}
