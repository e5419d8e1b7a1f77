/*
 * Handles a load failure by setting the view model's flagStates to false. The throwable itself is
 * not used.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel

class LoadErrorHandler(val viewModel: ShowPendingUploadsViewModel) : Function1<Throwable, Unit> {

    override fun invoke(t: Throwable) {
        viewModel.flagStates.setValue(false)
    }
}
