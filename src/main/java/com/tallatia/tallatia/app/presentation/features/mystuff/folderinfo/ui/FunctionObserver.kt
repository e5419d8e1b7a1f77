/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same function count as one observer when adding or
 * removing.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    public override fun onChanged(value: Any?) {
        function(value)
    }

    public override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {

        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else false

    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
