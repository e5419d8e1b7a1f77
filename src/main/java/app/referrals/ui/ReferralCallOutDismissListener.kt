package app.referrals.ui

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Dismiss listener of the guided call-out on the referral link screen: closing drops the call-out
 * from the pending ones; once closed the screen forgets it and back presses go through again.
 */
class ReferralCallOutDismissListener(
    val fragment: ReferralsFragment,
    val item: ItemGroup,
) : SolveDor.DismissListener {

    override fun canDismiss(): Boolean {
        fragment.presenter.showShareSettings(item)
        return true
    }

    override fun onDismiss() {
        // Clearing the field and the flag together lets the next call-out be built.
        fragment.solveDor = null
        fragment.presenter.setSelectable(false)
        fragment.backCallback.isEnabled = false
    }
}
