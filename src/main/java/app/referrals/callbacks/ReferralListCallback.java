/*
 * Passes a ReferralStatus to ReferralPresenter's view as an invite, or shows the error; it touches
 * no loading indicator or presenter state, and onComplete does nothing.
 */
package app.referrals.callbacks;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.data.models.ReferralStatus;
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.ReferralPresenter;

public final class ReferralListCallback extends ErrorCallback {

    public final ReferralPresenter presenter;

    public ReferralListCallback(ReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onNext(Object o) {
        // Any value that is not a ReferralStatus makes this cast throw ClassCastException.
        ReferralStatus referralStatus = (ReferralStatus) o;
        presenter.view.showInvite(referralStatus);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }
}
