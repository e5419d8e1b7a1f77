package app.signup2

import androidx.lifecycle.v_2

class FunctionObserver(
    val function: w10.l_2<Any?, Unit>,
) : v_2<Any?>, x10.i_2 {

    override fun c(param: Any?) {
        function.invoke(param)
    }

    override fun b():
        j10.b_2<*> = function

    /**
     * Equality is decided by the wrapped function alone, so two observers wrapping the same
     * function compare equal.
     */
    override fun equals(otherObject: Any?):
        Boolean =
            otherObject is v_2<*> &&
            otherObject is x10.i_2 &&
            this.function == otherObject.b()

    override fun hashCode():
        Int = function.hashCode()
}
