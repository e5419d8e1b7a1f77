/*
 * Adapts a one-argument function to a LiveData Observer. Equality and hash follow the wrapped
 * function, so two adapters around the same function count as the same observer.
 */
package app.zentavo.members

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Any?, Unit>) : Observer<Any?>,
  FunctionAdapter {

  override val functionDelegate: Function<*>
    get() = function

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    var result = false
    if (other is Observer<*> && other is FunctionAdapter) {
      result = function == (other as FunctionAdapter?)!!.functionDelegate
    }
    return result
  }

  override fun hashCode(): Int {
    return function.hashCode()
  }
}
