/*
 * Wraps a lambda as a LiveData Observer that forwards each changed value to it. Equality and
 * hashing follow the wrapped function.
 */
package menutab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function.invoke(value)

    /**
     * Two wrappers around the same lambda compare equal. Any other Observer that is also a
     * FunctionAdapter with an equal delegate matches too.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
