/*
 * Adapts a one-argument function into a LiveData Observer that forwards every value to it, null
 * included. Two wrappers of the same function compare equal and share a hash code.
 */
package app.changeemail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(newObject: Any?) {
        this.function.invoke(newObject)
    }

    override fun equals(obj: Any?): Boolean {
        return obj is Observer<*> && obj is FunctionAdapter && function == obj.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
