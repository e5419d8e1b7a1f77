/*
 * Lets a call-out be dismissed without conditions. canDismiss removes its entry from the view
 * model's helper, then onDismiss releases the fragment's popup reference and stops back-press
 * interception.
 */
package app.search2

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Removes the call-out once dismissed and resets the search screen's call-out state.
 */
class CallOutListener(
    private val fragment: SearchFragment,
    private val callOut: ItemGroup
) : SolveDor.DismissListener {

    override fun canDismiss(): Boolean {
        val vm = fragment.viewModel
        vm.callOutHelper.removeById(callOut.identifier)
        vm.isCallOutSending = false
        return true
    }

    override fun onDismiss() {
        fragment.solveDor = null
        fragment.viewModel.isCallOutSending = false
        // Back presses stop being intercepted once no call-out remains.
        fragment.backPressedCallback.isEnabled = false
    }
}
