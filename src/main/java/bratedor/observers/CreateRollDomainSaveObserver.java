/*
 * After a roll domain is created, logs one analytics event chosen by the profile's premium status,
 * then calls onSelectAll on the view; failures only show the error.
 */
package bratedor.observers;

import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.CreateRollDomainPresenter;

import analytics.AnalyticsTracker;
import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class CreateRollDomainSaveObserver extends ErrorCallback {

    public final CreateRollDomainPresenter presenter;

    public CreateRollDomainSaveObserver(CreateRollDomainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        // With no profile, or with the tracker disabled, no event is logged, but onSelectAll still
        // runs.
        if (presenter.profile != null) {
            boolean isPremium = presenter.profile.isPremium();
            AnalyticsTracker tracker = presenter.userSession;
            if (isPremium) {
                if (!tracker.disabled) {
                    // Both events are logged with null parameters.
                    tracker.analytics.logEvent("roll_domain_create_premium", null);
                }
            } else if (!tracker.disabled) {
                tracker.analytics.logEvent("roll_domain_create_standard", null);
            }
        }
        presenter.view.onSelectAll();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }
}
