/*
 * On success, stores the fetched User as presenter.profile and clears the view's results. On
 * failure, it hides loading and, for status 401, calls loadPendingItems instead of showing the
 * error, matching QuickShareLoadObserver's error handling.
 */
package app.quicksave;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter;

import app.models.User;

public final class QuickShareUserObserver extends ErrorCallback {

    public final QuickSharePresenter presenter;

    public QuickShareUserObserver(QuickSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        User user = (User) item;
        presenter.profile = user;
        presenter.view.clearResults();
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.hideLoading();
        if(error.getStatusCode() == 401) {
            presenter.loadPendingItems();
        } else {
            presenter.view.showError(error);
        }
    }

    @Override
    public void onStart() {

    }
}
