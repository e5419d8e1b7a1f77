package com.tallatia.tallatia.app.presentation.base

/**
 * Checked by screens right after they obtain their view model from the ViewModelProvider and set
 * its dispatchers: the view model must exist before any of its work is started.
 */
object ViewModelInitializer {
    @JvmStatic
    fun initialize(viewModel: Any?) {
        checkNotNull(viewModel) { "the screen's view model was not created" }
    }
}
