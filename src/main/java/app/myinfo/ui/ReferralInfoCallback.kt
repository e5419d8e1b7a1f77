/*
 * Ends the loading state when the referral status request finishes. It then posts either the
 * referral link or the error to the view model.
 */
package app.myinfo.ui

import com.tallatia.tallatia.app.data.models.ReferralStatus
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import app.errors.ErrorCallback
import api.errors.ErrorResponse

class ReferralInfoCallback(private val viewModel: MyInfoViewModel) : ErrorCallback<ReferralStatus>() {
    override fun onStart() {
        // no-op
    }

    override fun onSuccess(referralInfo: ReferralStatus) {
        viewModel.showLoading.postValue(false)
        // The referral link is the text the share sheet offers.
        viewModel.shareText.postValue(referralInfo.referralLink)
    }

    override fun onError(error: ErrorResponse) {
        // Loading is cleared on the error path as well, so the indicator also stops after a
        // failure.
        viewModel.showLoading.postValue(false)
        viewModel.errors.postValue(error)
    }
}
