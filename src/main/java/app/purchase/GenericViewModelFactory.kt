/*
 * ViewModel factory that builds one view-model type from a supplied lambda, so ViewModelProvider
 * can create view models that take constructor arguments.
 */
package app.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GenericViewModelFactory<T : ViewModel>(private val modelClass: Class<T>, private val creator: () -> T) :
    ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Accepts the request only when the stored class is the requested class or a subtype of
        // it; any other request throws.
        if (modelClass.isAssignableFrom(this.modelClass)) {
            @Suppress("UNCHECKED_CAST")
            return creator.invoke() as U
        }
        throw  IllegalArgumentException("Unknown ViewModel class")
    }
}
