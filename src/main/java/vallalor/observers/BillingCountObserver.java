/*
 * Stores the rewards response in presenter.quota and shows the combined GB total from referral and
 * joining rewards. Failures show the error.
 */
package vallalor.observers;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.ReferralRewards;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.presenters.VallaLorPresenter;

/**
 * BillingCountObserver is used to observe the referral and join rewards.
 *
 */

public final class BillingCountObserver extends ErrorCallback {

    public final VallaLorPresenter presenter;

    public BillingCountObserver(VallaLorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Object item) {
        ReferralRewards rewards = (ReferralRewards) item;
        presenter.quota = rewards;
        int totalGb = presenter.quota.getTotalAdditionalGbFromReferralRewards() +
                presenter.quota.getTotalAdditionalGbFromJoiningRewards();

        // The count appears only when positive: 2 from referrals plus 3 from joining shows 5,
        // while 0 plus 0 shows nothing and leaves the view as it was.
        if(totalGb > 0) {
            presenter.view.showCount(totalGb);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.showError(error);
    }

    @Override
    public void onStart() {

    }
}
