package app.referrals.ui

import android.view.View
import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Buttons of the guided call-out on the referral link screen: Next on the last step
 * ("referring_friends_done") ends the sequence; the secondary action closes the call-out.
 */
class ReferralCallOutClickListener(
    val fragment: ReferralsFragment,
    val item: ItemGroup,
) : SolveDor.PopupClickListener {

    override fun onPrimaryAction() {
        if (item.identifier == "referring_friends_done") {
            fragment.presenter.onBackPressed()
        }
    }

    override fun onSecondaryAction() {
        fragment.refresh()
    }

    override fun onViewClicked(selectedView: View) {
        // Taps on the highlighted view itself need no handling here.
    }
}
