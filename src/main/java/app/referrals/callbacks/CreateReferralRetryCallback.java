/*
 * On completion, shows the loading indicator again while the presenter's loading flag is still
 * set; values and failures are ignored.
 */
package app.referrals.callbacks;

import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter;

import observers.Observer;

public final class CreateReferralRetryCallback extends Observer {

    public final CreateReferralPresenter presenter;

    public CreateReferralRetryCallback(CreateReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        // The link and result callbacks clear this flag once their requests finish.
        if (presenter.loading) {
            presenter.view.showLoading();
        }
    }

    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
