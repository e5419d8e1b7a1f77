/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each change to it. Equality and hash
 * code come from the wrapped function, so two wrappers around the same function compare equal.
 */
package app.signup2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter
class FunctionObserver(
    val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(param: Any?) {
        function.invoke(param)
    }

    override fun getFunctionDelegate():
        Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter and whose delegate equals this wrapped
     * function.
     */
    override fun equals(otherObject: Any?):
        Boolean =
            otherObject is Observer<*> &&
            otherObject is FunctionAdapter &&
            this.function == otherObject.getFunctionDelegate()

    override fun hashCode():
        Int = function.hashCode()
}
