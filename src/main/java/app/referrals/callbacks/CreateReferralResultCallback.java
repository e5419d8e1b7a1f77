/*
 * Takes a ReferralStatus for CreateReferralPresenter, shows its referral link as the subtitle and
 * keeps the status in presenter.referralSummary. Completion and errors both hide loading and clear
 * the loading flag, and errors also show an ERROR message.
 */
package app.referrals.callbacks;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.notice.NoticeType;

import com.tallatia.tallatia.app.data.models.ReferralStatus;
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter;

public final class CreateReferralResultCallback extends ErrorCallback {

    public final CreateReferralPresenter presenter;

    public CreateReferralResultCallback(CreateReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
        presenter.loading = false;
    }

    @Override
    public void onNext(Object o) {
        ReferralStatus referralStatus = (ReferralStatus) o;
        presenter.view.showSubtitle(referralStatus.getReferralLink());
        // Stored after the subtitle is shown; an error leaves the previous summary in place.
        presenter.referralSummary = referralStatus;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        presenter.view.hideLoading();
        presenter.loading = false;
        presenter.view.showMessage(errorResponse, NoticeType.ERROR, -1);
    }
}
