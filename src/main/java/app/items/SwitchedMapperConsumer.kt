/*
 * Wraps one function as both an RxJava Function and a Consumer. Both paths call it, and accept
 * throws away its result.
 */
package app.items

import app.invite.InviteFragment
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Wraps one function as both callbacks; only accept looks at kind.
 */
class SwitchedMapperConsumer(
    val kind: Int,
    val function: Function1<Any?, ObservableSource<*>>
) : Function<Any?, Any?>, Consumer<Any?> {
    public override fun accept(t: Any?) {
        when (this.kind) {
            // For kind 5, referencing InviteFragment.Companion loads that class before making the
            // same call every other kind makes.
            5 -> {
                InviteFragment.Companion
                this.function.invoke(t)
            }

            else -> this.function.invoke(t)
        }
    }

    public override fun apply(t: Any): Any? {
        return this.function.invoke(t)
    }
}
