/*
 * Reacts to clicks on a RalveToFragment callout popup. The primary action clears closeEvents, and
 * clicks on the view do nothing.
 */
package app.ralveto

import android.view.View
import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

class CalloutViewListener(val fragment: RalveToFragment, val callOut: ItemGroup) : SolveDor.PopupClickListener {
    override fun onPrimaryAction() {
        fragment.viewModel.closeEvents.value = null
    }
    override fun onSecondaryAction() {
        // Only this identifier reacts to the secondary action; it also clears all helper items.
        if (callOut.identifier == "get_started_found_friends_done") {
            fragment.viewModel.isCallOutPending = false
            fragment.viewModel.callOutHelper.clearItems()
            fragment.viewModel.closeEvents.value = null
        }
    }

    override fun onViewClicked(view: View) {
    }
}
