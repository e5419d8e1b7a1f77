/*
 * Lifecycle Observer that forwards each changed value to the wrapped function.
 */
package app.onboarding.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
    private val function: (o: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hashCode both depend only on the wrapped function, so two wrappers around the
     * same function compare equal and hash alike.
     */
    @Suppress("detekt:ComplexCondition")
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
