package app.items

import app.invite.InviteFragment
import k00.j_2
import p00.d_2
import p00.e_2
import w10.l_2

/**
 * Wraps one function as both callbacks; only d() looks at kind.
 */
class SwitchedMapperConsumer(
    val kind: Int,
    val function: l_2<Any?, j_2>
) : e_2, d_2 {
    public override fun d(t: Any?) {
        when (this.kind) {
            // Kind 5 reads InviteFragment.INITIAL_VALUE before invoking the function; the value
            // itself is not used, and every kind ends in the same call.
            5 -> {
                InviteFragment.INITIAL_VALUE
                this.function.invoke(t)
            }

            else -> this.function.invoke(t)
        }
    }

    /**
     * apply() ignores kind and always returns the function's result.
     */
    public override fun apply(t: Any?): Any? {
        return this.function.invoke(t)
    }
}
