/*
 * Handles clicks on the guided tutorial callout shown over AccountFragment. Only the primary
 * action does anything. It builds a ConfirmDialogData from string resources and shows a
 * ConfirmationDialogFragment in the fragment's child fragment manager, tagged with the dialog's
 * class name.
 */
package app.account.ui2

import android.os.Bundle
import android.view.View
import app.alerts2.ConfirmationDialogFragment
import app.callout.SolveDor
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData

class GuidedCancelTutorialListener(
    val fragment: AccountFragment) : SolveDor.PopupClickListener {

    override fun onViewClicked(view: View) {}

    override fun onPrimaryAction() {
        val title = fragment.requireContext().getString(R.string.label_guided_call_out_cancel_tutorial)
        val cancel = fragment.getString(R.string.label_guided_call_out_cancel)
        val confirm = fragment.getString(R.string.label_guided_call_out_resume_tutorial)
        val description = fragment.getString(R.string.label_cancel_tutorial_dialog_description)

        val data = ConfirmDialogData()
        data.title = title
        data.header = ""
        data.message = description
        data.footerText = ""
        // The positive button carries the cancel label and the negative button the resume label,
        // so declining the dialog means resuming the tutorial.
        data.positiveButtonText = cancel
        data.negativeButtonText = confirm
        data.iconResId = -1
        data.themeResId = R.color.guided_call_out_cancel_tutorial_text_color

        ConfirmationDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ConfirmationData", data)
                // The request code travels in the dialog arguments, and whatever handles the
                // result has to match 36 to tell this dialog apart.
                putInt("RequestCode", 36)
            }
        }.showDialogFragment(fragment.childFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    override fun onSecondaryAction() {

    }
}
