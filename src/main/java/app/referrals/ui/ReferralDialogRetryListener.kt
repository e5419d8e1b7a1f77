package app.referrals.ui

import android.os.Bundle
import android.view.View
import app.alerts2.ConfirmationDialogFragment
import app.callout.SolveDor
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData

/**
 * Buttons of the guided call-out on the referrals screen: the primary action asks whether to
 * cancel the tutorial (answered in ReferralsFragment2.onConfirmed under request code 36), the
 * secondary action resumes call-out polling and closes the call-out.
 */
class ReferralDialogRetryListener(val fragment: ReferralsFragment2) : SolveDor.PopupClickListener {

    override fun onPrimaryAction() {
        val confirmDialogData = ConfirmDialogData().apply {
            title = fragment.getString(R.string.label_guided_call_out_cancel_tutorial)
            header = ""
            message = fragment.getString(R.string.label_cancel_tutorial_dialog_description)
            footerText = ""
            positiveButtonText = fragment.getString(R.string.label_guided_call_out_cancel)
            negativeButtonText = fragment.getString(R.string.label_guided_call_out_resume_tutorial)
            iconResId = -1
            themeResId = R.color.guided_call_out_cancel_tutorial_text_color
        }
        val confirmationFragment = ConfirmationDialogFragment()
        confirmationFragment.setArguments(Bundle().apply {
            putParcelable("ConfirmationData", confirmDialogData)
            putInt("RequestCode", 36)
        })
        confirmationFragment.show(fragment.getChildFragmentManager(), ConfirmationDialogFragment::class.java.name)
    }

    override fun onSecondaryAction() {
        fragment.refresh()
    }

    override fun onViewClicked(selectedView: View) {
        // Taps on the highlighted view itself need no handling here.
    }
}
