/*
 * Replaces the presenter's userProfile with a freshly loaded User and refreshes the summary;
 * failures are ignored, so the old profile and summary stay.
 */
package bratedor.observers;

import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.BrateDorPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.models.User;

public final class BrateDorReloadObserver extends ErrorCallback {

    public final BrateDorPresenter presenter;

    public BrateDorReloadObserver(BrateDorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        User user = (User) o;
        presenter.userProfile = user;
        // Called after the assignment, so updateSummary runs with the new userProfile already in
        // place.
        presenter.updateSummary();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // NO-OP
    }
}
