/*
 * Creates a ViewModel by scanning the registered initializers for one whose class equals the
 * requested class and calling it with the extras. If several match, the last one wins, since the
 * loop never stops early.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: ViewModel? = null
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? ViewModel
            }
        }
        // No matching initializer leaves viewModel null, which is reported with the class name.
        if(viewModel == null){
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        else{
            return viewModel as T
        }
    }
}
