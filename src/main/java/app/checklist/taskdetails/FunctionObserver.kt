/*
 * Wraps a lambda as a LiveData Observer that compares equal to another wrapper whenever the
 * wrapped functions compare equal.
 */
package app.checklist.taskdetails

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean = other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int  = function.hashCode()
}
