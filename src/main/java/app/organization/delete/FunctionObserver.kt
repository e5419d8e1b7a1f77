/*
 * Adapts a Kotlin function to a LiveData Observer, with equality based on the wrapped function, so
 * two adapters around the same lambda compare equal.
 */
package app.organization.delete

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equal only to another FunctionAdapter observer whose delegate equals this function,
            // and hashCode uses the same function to stay consistent.
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
