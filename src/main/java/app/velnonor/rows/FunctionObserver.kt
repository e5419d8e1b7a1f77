/*
 * Wraps a plain Kotlin function as a lifecycle Observer that passes each changed value to it.
 * Equality and hash both come from the wrapped function, so two wrappers around one function
 * compare equal.
 */
package app.velnonor.rows

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter
{
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
