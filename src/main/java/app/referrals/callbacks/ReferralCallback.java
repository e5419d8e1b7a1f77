/*
 * Shows ReferralRewards for ReferralPresenter and calls ReferralPresenter.scheduleRetry after both
 * successes and errors, so either outcome leads to another scheduling call.
 */
package app.referrals.callbacks;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.data.models.ReferralRewards;
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.ReferralPresenter;

public final class ReferralCallback extends ErrorCallback {

    public final ReferralPresenter presenter;

    public ReferralCallback(ReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onNext(@NonNull Object o) {
        ReferralRewards referralRewards = (ReferralRewards) o;
        presenter.view.hideLoading();
        presenter.view.showFolder(referralRewards);
        ReferralPresenter.scheduleRetry(presenter);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        presenter.view.hideLoading();
        // On error, scheduleRetry runs before the error is shown; on success it runs after the
        // rewards are displayed.
        ReferralPresenter.scheduleRetry(presenter);
        presenter.view.showError(errorResponse);
    }
}
