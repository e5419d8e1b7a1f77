/*
 * Wraps a one-argument lambda as a LiveData Observer whose equals and hashCode follow the wrapped
 * function, so two wrappers of the same lambda compare equal.
 */
package app.purchase.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) = function(p0)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this@FunctionObserver.function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
