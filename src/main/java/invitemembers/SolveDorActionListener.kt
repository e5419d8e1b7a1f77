package invitemembers

import android.view.View
import app.callout.SolveDor

/**
 * This class listens to the different actions associated with the guided
 * call outs.
 */
internal class SolveDorActionListener(
    private val sheet: InviteMembersBottomSheet,
) :
    SolveDor.PopupClickListener {
    override fun onPrimaryAction() {
        // Show the cancel tutorial dialog
        sheet.viewModel.showCancelTutorial.value = null
    }

    /**
     * The secondary action and view clicks are not handled.
     */
    override fun onSecondaryAction() {
    }

    override fun onViewClicked(view: View) {
    }
}
