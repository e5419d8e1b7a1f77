/*
 * Handles closing of a call-out popup: before it closes, the call-out is marked as viewed and
 * closing is allowed. After it closes, the fragment's popup reference and its showing flag are
 * cleared.
 */
package app.myinfo.ui

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

internal class CallOutDismissListener(
    private val fragment: MyInfoScreenFragment,
    private val callOut: ItemGroup
) : SolveDor.DismissListener {
    override fun canDismiss(): Boolean {
        val viewModel = fragment.viewModel
        viewModel.markCallOutAsViewed(callOut)
        return true
    }

    override fun onDismiss() {
        fragment.solveDor = null
        fragment.viewModel.isCallOutShowing = false
    }
}
