package app.items

import k00.j_2
import p00.d_2
import p00.e_2
import w10.l_2

/**
 * One function serves as both the e_2 and d_2 callback; kind is stored but never read here.
 */
class SwitchedMapper(
    val kind: Int,
    val function: l_2<Any?, j_2>
) : e_2, d_2 {
    /**
     * The result of the call is discarded here, while apply() returns it.
     */
    public override fun d(t: Any?) {
        this.function.invoke(t)
    }

    public override fun apply(t: Any?): Any? {
        return this.function.invoke(t)
    }
}
