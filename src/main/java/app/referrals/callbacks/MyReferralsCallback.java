/*
 * Loads the referral summary for MyReferralsPresenter, stores it, shows the referral count and
 * tells the view the summary is ready; errors go straight to the view.
 */
package app.referrals.callbacks;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.data.models.ReferralStatus;
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.MyReferralsPresenter;

public final class MyReferralsCallback extends ErrorCallback {

    public final MyReferralsPresenter presenter;

    public MyReferralsCallback(MyReferralsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onNext(Object o) {
        ReferralStatus referralSummary = (ReferralStatus) o;
        // Stored first, so presenter.referralSummary already holds the new summary when
        // onReferralSummaryLoaded runs.
        presenter.referralSummary = referralSummary;
        presenter.view.showReferralCount((int) referralSummary.getReferralCount());
        presenter.view.onReferralSummaryLoaded();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }

}
