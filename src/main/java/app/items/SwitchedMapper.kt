package app.items

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

/**
 * One function serves as both the Function and Consumer callback; kind is stored but never read here.
 */
class SwitchedMapper(
    val kind: Int,
    val function: Function1<Any?, ObservableSource<*>>
) : Function<Any?, Any?>, Consumer<Any?> {
    /**
     * The result of the call is discarded here, while apply() returns it.
     */
    public override fun accept(t: Any?) {
        this.function.invoke(t)
    }

    public override fun apply(t: Any): Any? {
        return this.function.invoke(t)
    }
}
