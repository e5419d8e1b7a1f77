/*
 * Reacts to the primary action of a tutorial popup by opening a confirmation dialog that asks
 * whether to cancel or resume the tutorial. The secondary action and view clicks do nothing. The
 * dialog is configured through a parcelable data object that goes into its argument bundle along
 * with a request code.
 */
package app.myinfo.ui

import android.os.Bundle
import android.view.View
import com.tallatia.tallatia.R
import app.alerts2.ConfirmationDialogFragment
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import app.callout.SolveDor

internal class CancelTutorialListener(private val fragment: MyInfoScreenFragment) : SolveDor.PopupClickListener {
    override fun onPrimaryAction() {
        val title = fragment.requireContext().getString(R.string.label_guided_call_out_cancel_tutorial)
        //cancel
        val positiveButtonText = fragment.getString(R.string.label_guided_call_out_cancel)
        // continue
        val negativeButtonText = fragment.getString(R.string.label_guided_call_out_resume_tutorial)
        val desc = fragment.getString(R.string.label_cancel_tutorial_dialog_description)

        val data = ConfirmDialogData()
        data.title = title
        data.header = ""
        data.message = desc
        data.footerText = ""
        data.positiveButtonText = positiveButtonText
        data.negativeButtonText = negativeButtonText
        data.iconResId = -1
        data.themeResId = R.color.guided_call_out_cancel_tutorial_text_color
        
        val dialog = ConfirmationDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("ConfirmationData", data)
        // The argument keys and request code 36 are plain literals, so any change here must be
        // matched wherever the dialog's arguments or its result are read.
        bundle.putInt("RequestCode", 36)
        dialog.setArguments(bundle)
        // The dialog is shown on the child fragment manager and tagged with the dialog class name.
        dialog.showDialogFragment(fragment.childFragmentManager, ConfirmationDialogFragment::class.java!!.getName())

    }

    override fun onSecondaryAction() {
        // no-op
    }

    override fun onViewClicked(view: View) {
        // no-op
    }
}
