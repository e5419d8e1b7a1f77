package app.selsadex.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [function]. Two instances are equal
 * when they wrap the same function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Every emitted value is forwarded, including nulls when T is nullable.
     */
    override fun onChanged(it: T) = function(it)

    /**
     * Matching on the wrapped function lets an observer built from the same function be found and
     * removed again; hashCode follows the same function so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            !is Observer<*> -> false
            !is FunctionAdapter -> false
            else -> function == other.functionDelegate
        }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
