/*
 * Wraps a Kotlin function as a LiveData Observer. Through FunctionAdapter, equals and hashCode
 * follow the wrapped function, so two wrappers of one function count as the same observer.
 */
package app.folderselect

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }

        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
