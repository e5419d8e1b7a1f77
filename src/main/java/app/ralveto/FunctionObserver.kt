/*
 * Adapts a Kotlin lambda into a LiveData Observer whose equality and hash come from the lambda.
 */
package app.ralveto

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every change to [function].
 */
class FunctionObserver<T>(val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> { return function }
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter wrapping an equal function, even
        // one of another class.
        return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
