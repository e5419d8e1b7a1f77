/*
 * Adapts a Kotlin lambda to a LiveData Observer and exposes that lambda as its function delegate.
 */
package app.myinfo.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(obj: T) {
        function(obj)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two observers are equal when they wrap the same lambda, and hashCode follows the lambda to
     * match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            function == (other as FunctionAdapter).getFunctionDelegate()
        else
            false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
