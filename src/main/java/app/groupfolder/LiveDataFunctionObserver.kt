/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash come from the
 * wrapped function. Two wrappers around the same function therefore match when LiveData looks
 * observers up, as removeObserver does.
 */
package app.groupfolder

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate()
        else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
