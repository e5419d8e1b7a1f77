/*
 * After a roll domain is deleted, logs a premium or standard analytics event through
 * sessionManager, then reloads the domain list with loadDomains; failures only show the error and
 * nothing is reloaded.
 */
package bratedor.observers;

import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.BrateDorPresenter;

import analytics.AnalyticsTracker;
import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class RollDomainDeleteObserver extends ErrorCallback {

    public final BrateDorPresenter presenter;

    public RollDomainDeleteObserver(BrateDorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        // The event needs a loaded profile and an enabled tracker, but loadDomains runs on every
        // success.
        if (presenter.profile != null) {
            boolean isPremium = presenter.profile.isPremium();
            AnalyticsTracker tracker = presenter.sessionManager;
            if (isPremium) {
                if (!tracker.disabled) {
                    tracker.analytics.logEvent("roll_domain_delete_premium", null);
                }
            } else if (!tracker.disabled) {
                tracker.analytics.logEvent("roll_domain_delete_standard", null);
            }
        }
        presenter.loadDomains();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }
}
