/*
 * Takes a loaded preference group, sets flagStates to false and then publishes the group through
 * uploadItemsLiveData. Both calls use setValue, so this must run on the main thread.
 */
package app.uploads.pending

import com.tallatia.tallatia.app.data.models.PreferenceGroup
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel

class ShowUploadDetailsFunction(private val viewModel: ShowPendingUploadsViewModel) : Function1<PreferenceGroup, Unit> {

    override fun invoke(group: PreferenceGroup) {
        viewModel.flagStates.setValue(false)
        viewModel.uploadItemsLiveData.setValue(group)
    }
}
