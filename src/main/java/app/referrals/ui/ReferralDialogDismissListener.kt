package app.referrals.ui

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Dismiss listener of the guided call-out shown on the referrals screen: the call-out may close
 * at any time; once it has closed the screen forgets it, the presenter may show the next one and
 * back presses go to the activity again.
 */
class ReferralDialogDismissListener(
    val fragment: ReferralsFragment2,
    val item: ItemGroup,
) : SolveDor.DismissListener {

    override fun canDismiss(): Boolean = true

    override fun onDismiss() {
        fragment.solveDor = null
        fragment.presenter.isCallOutInProgress = false
        fragment.backPressCallback.isEnabled = false
    }
}
