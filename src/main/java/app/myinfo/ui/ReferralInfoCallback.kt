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
        // Busy is cleared on both success and error so the busy state never stays on.
        viewModel.isBusy.postValue(false)
        // Only the referral id is passed on as the code.
        viewModel.referralCodeEvent.postValue(referralInfo.id)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.isBusy.postValue(false)
        viewModel.errorEvent.postValue(error)
    }
}
