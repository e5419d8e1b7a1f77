/*
 * Handles the two actions of a guided call-out popup shown by a RollCreateSuccessDialog. The
 * primary action asks for confirmation by showing a ConfirmationDialogFragment built from string
 * resources. The secondary action ends the guided sequence. It stops the owner's auto-dismiss
 * handler, clears the popup and guided flags in the view model and the owner's arguments, and
 * clears the user session items. It then sends a local broadcast so call-out polling resumes at
 * once. View clicks are ignored.
 */
package app.solvedor

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.alerts2.ConfirmationDialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import logging.Logger
import app.callout.SolveDor.PopupClickListener

class SolveDorCancelListener(val owner: RollCreateSuccessDialog) : PopupClickListener{
    override fun onPrimaryAction() {
        val title = owner.requireContext().getString(R.string.label_guided_call_out_cancel_tutorial)
        val positiveButtonText = owner.getString(R.string.label_guided_call_out_cancel)
        val negativeButtonText =  owner.getString(R.string.label_guided_call_out_resume_tutorial)
        val message = owner.getString(R.string.label_cancel_tutorial_dialog_description)

        // Create ConfirmDialogData
        val confirmDialogData = ConfirmDialogData().apply {
            this.title = title
            header = ""
            this.message = message
            footerText = ""
            this.positiveButtonText = positiveButtonText
            this.negativeButtonText = negativeButtonText
            iconResId = -1
            themeResId = R.color.guided_call_out_cancel_tutorial_text_color
        }

        // Create and show the fragment
        val confirmationFragment = ConfirmationDialogFragment()
        // The dialog data is passed as a Parcelable under "ConfirmationData", along with a request
        // code of 36.
        val args = Bundle().apply {
            putParcelable("ConfirmationData", confirmDialogData)
            putInt("RequestCode", 36)
        }
        confirmationFragment.arguments = args
        // The owner's childFragmentManager ties the dialog to the owner fragment. The tag is the
        // dialog's class name.
        confirmationFragment.show(owner.childFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    override fun onSecondaryAction() {
        // stop auto dismiss handler
        owner.dismissHandler?.dismiss()

        // reset popup data
        owner.viewModel.popupActive = false

        //  Clear guided sequence flag
        owner.viewModel.guidedSequence = false

        // Remove the flag from the fragment bundle
        owner.arguments?.remove("is_guided_sequence_in_progress")

        owner.userSession.clearItems()

        // Resume normal call out polling immediately
        Logger.log("Guided CallOuts Logging: resuming callOut polling immediately")
        val resumeIntent = Intent("Tallatia::ResumeCallOutPolling").apply {
            putExtra("resume_polling_immediately", true)
        }
        // The broadcast goes through LocalBroadcastManager. It reaches only receivers registered
        // there for this action. The context comes from the root view of the owner's binding.
        LocalBroadcaster.getInstance(owner.binding.rootLayout.context).sendBroadcast(resumeIntent)
    }

    override fun onViewClicked(view: View) {
        // not needed for this listener
    }
}
