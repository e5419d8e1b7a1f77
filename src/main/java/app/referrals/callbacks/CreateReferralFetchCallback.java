/*
 * Handles a referral request's result for CreateReferralPresenter: success hides the loading
 * indicator and asks the presenter to refresh, while failure hides it and shows the error.
 */
package app.referrals.callbacks;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

public final class CreateReferralFetchCallback extends ErrorCallback {

    public final CreateReferralPresenter presenter;

    public CreateReferralFetchCallback(CreateReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onNext(@NonNull Object o) {
        // Anything other than a Result makes this cast throw ClassCastException.
        Result response = (Result) o;
        presenter.view.hideLoading();
        presenter.refresh();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        presenter.view.hideLoading();
        presenter.view.showError(errorResponse);
    }
}
