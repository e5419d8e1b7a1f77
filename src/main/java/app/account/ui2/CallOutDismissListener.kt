/*
 * Dismiss hooks for one callout shown over AccountFragment. canDismiss removes that callout by its
 * identifier, clears the sequence flags and their saved-state key, and always returns true.
 * onDismiss then clears the fragment's active panel.
 */
package app.account.ui2

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

class CallOutDismissListener(val fragment: AccountFragment,
                             val callOut: ItemGroup) : SolveDor.DismissListener {

    override fun canDismiss(): Boolean {
        val viewModel = fragment.viewModel
        viewModel.callOutHelper.removeById(callOut.identifier)
        viewModel.solveDorShown = false
        viewModel.sequenceInProgress = false
        viewModel.savedStateHandle.remove<Boolean>("key_is_sequence_in_progress")
        return true
    }

    override fun onDismiss() {
        fragment.activePanel = null
        fragment.viewModel.solveDorShown = false
    }
}
