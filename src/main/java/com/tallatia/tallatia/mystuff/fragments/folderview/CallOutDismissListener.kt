package com.tallatia.tallatia.mystuff.fragments.folderview

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Dismiss handling for a guided call-out shown over the folder screen.
 */
class CallOutDismissListener(
    val fragment: FolderViewFragment,
    val callOut: ItemGroup
) : SolveDor.DismissListener {

    /**
     * Always allows dismissal, but first drops this call-out from the helper so it is not offered
     * again, and frees the screen for the next call-out.
     */
    override fun canDismiss(): Boolean {
        val viewModel = fragment.viewModel
        fragment.callOutListProvider.callOutHelper.removeById(callOut.identifier)
        viewModel.markCallOutShown(callOut.identifier)
        viewModel.solveDorShown = false
        viewModel.callOutIsInProgress = false
        return true
    }

    /**
     * The folder starts polling again once no call-out covers it.
     */
    override fun onDismiss() {
        fragment.solveDor = null
        fragment.viewModel.solveDorShown = false
        fragment.startPolling()
    }
}
