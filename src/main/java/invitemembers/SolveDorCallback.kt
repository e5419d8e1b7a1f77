package invitemembers

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Dismiss callbacks of the guided call out shown in the invite members sheet.
 */

internal class SolveDorCallback(
    private val sheet: InviteMembersBottomSheet,
    private val callOut: ItemGroup,
) :

    SolveDor.DismissListener {
    /**
     * Always allows dismissal, but first drops the call out from the list and clears the
     * in-progress flag.
     */
    override fun canDismiss(): Boolean {
        // Remove the guided call out from the callOutHelper list
        sheet.viewModel.removeFromCallOuts(callOut)

        // also reset the solveDorInProgress flag
        sheet.viewModel.solveDorInProgress = false
        // Posting to sequenceReset makes the sheet clear the sequence in progress argument.
        sheet.viewModel.sequenceReset.value = null

        return true
    }

    override fun onDismiss() {
        sheet.solveDor = null
        // Cleared again here because dismissal may not pass through canDismiss.
        sheet.viewModel.solveDorInProgress = false
    }
}
