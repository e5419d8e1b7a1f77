/*
 * Reacts to the guided call-out popup on the menu tab, and only its primary action does anything.
 * That action fills a ConfirmDialogData with the cancel-tutorial title, message and button texts.
 * It puts the data in a bundle under "ConfirmationData" with request code 36, then shows a
 * ConfirmationDialogFragment targeted at the menu tab fragment. View clicks and the secondary
 * action are ignored.
 */
package menutab

import android.os.Bundle
import android.view.View
import app.alerts2.ConfirmationDialogFragment
import app.callout.SolveDor
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData

internal class CancelTutorialCallback constructor(
    val fragment: MenuTabFragment
) : SolveDor.PopupClickListener {
    override fun onViewClicked(view: View) {
        /* no-op */
    }

    override fun onPrimaryAction() {
        val confirmDialogData = ConfirmDialogData().apply {
            // requireContext() throws if the fragment is not attached, so this is only safe while
            // the menu tab is on screen.
            title = fragment.requireContext().getString(R.string.label_guided_call_out_cancel_tutorial)
            header = ""
            message = fragment.getString(R.string.label_cancel_tutorial_dialog_description)
            footerText = ""
            positiveButtonText = fragment.getString(R.string.label_guided_call_out_cancel)
            negativeButtonText =
                fragment.getString(R.string.label_guided_call_out_resume_tutorial)

            iconResId = -1
            themeResId = R.color.guided_call_out_cancel_tutorial_text_color
        }

        val dialogFragment = ConfirmationDialogFragment()
        val bundle = Bundle().apply {
            putParcelable("ConfirmationData", confirmDialogData)
            // Must match the target request code set below, so both places change together.
            putInt("RequestCode", 36)
        }

        dialogFragment.arguments = bundle
        // The menu tab answers the confirmation (onConfirmed with request code 36).
        dialogFragment.setTargetFragment(fragment, 36)
        // Uses the fragment's parent manager and tags the dialog with its class name.
        dialogFragment.show(fragment.parentFragmentManager, ConfirmationDialogFragment::class.java.name)
    }

    override fun onSecondaryAction() {
        /* no-op */
    }

}
