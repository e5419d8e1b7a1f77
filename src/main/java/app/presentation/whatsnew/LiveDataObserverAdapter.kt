/*
 * Adapts a plain function into a LiveData Observer of Void events and passes each value straight
 * to it.
 */
package app.presentation.whatsnew

import androidx.lifecycle.Observer

class LiveDataObserverAdapter(
   private val function: (Void?) -> Unit
) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        function(value)
    }
}
