/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each value to it. Equality and hash
 * code follow the wrapped lambda, so two wrappers around equal lambdas compare equal.
 */
package app.ralrato

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(o: T) {
        function.invoke(o)
    }

    override fun equals(other: Any?): Boolean {
        val equals = other is Observer<*> && other is FunctionAdapter
        return (equals
                && function.equals((other as FunctionAdapter).getFunctionDelegate()))
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
