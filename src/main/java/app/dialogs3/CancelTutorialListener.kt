/*
 * When the callout's primary action is taken, this asks in a confirmation dialog whether to cancel
 * the tutorial on the CreateLinkDialog; the secondary action and view clicks do nothing.
 */
package app.dialogs3

import android.os.Bundle
import android.view.View
import app.alerts2.ConfirmationDialogFragment
import app.callout.SolveDor
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData

class CancelTutorialListener(val dialog: CreateLinkDialog) : SolveDor.PopupClickListener {
    override fun onPrimaryAction() {

        val title = dialog.resources.getString(R.string.label_guided_call_out_cancel_tutorial)
        val cancel = dialog.getString(R.string.label_guided_call_out_cancel)
        val resumeTutorial = dialog.getString(R.string.label_guided_call_out_resume_tutorial)
        val description = dialog.getString(R.string.label_cancel_tutorial_dialog_description)

        // The positive button carries the cancel label and the negative button the resume label;
        // the header and footer are left blank.
        val confirmObj = ConfirmDialogData().apply {
            this.title = title
            header = ""
            message = description
            footerText = ""
            positiveButtonText = cancel
            negativeButtonText = resumeTutorial
            iconResId = -1
            themeResId = R.color.guided_call_out_cancel_tutorial_text_color


        }


        val confirmationDialog = ConfirmationDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ConfirmationData", confirmObj)
                putInt("RequestCode", 36)
            }
        }
        // The dialog is shown through the fragment manager that holds CreateLinkDialog rather than
        // through its child manager, so the confirmation sits beside that dialog instead of inside
        // it.
        confirmationDialog.show(dialog.parentFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    override fun onSecondaryAction() {
    }

    override fun onViewClicked(view: View) {
    }
}
