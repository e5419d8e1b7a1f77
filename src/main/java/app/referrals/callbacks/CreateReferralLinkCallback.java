/*
 * Shows ReferralRewards on the CreateReferralPresenter's view and ends its loading state on
 * completion or error. The loading flag cleared here is the one CreateReferralRetryCallback checks
 * before showing the loading indicator again.
 */
package app.referrals.callbacks;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.notice.NoticeType;

import com.tallatia.tallatia.app.data.models.ReferralRewards;
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter;

public final class CreateReferralLinkCallback extends ErrorCallback {

    public final CreateReferralPresenter presenter;

    public CreateReferralLinkCallback(CreateReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
        presenter.loading = false;
    }

    @Override
    public void onNext(Object o) {
        ReferralRewards referralRewards = (ReferralRewards) o;
        // Only the progress indicator is hidden here; the loading indicator and flag are reset in
        // onComplete.
        presenter.view.hideProgress();
        presenter.view.showFolder(referralRewards);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        presenter.view.hideLoading();
        presenter.loading = false;
        presenter.view.showMessage(errorResponse, NoticeType.ERROR, -1);
    }
}
