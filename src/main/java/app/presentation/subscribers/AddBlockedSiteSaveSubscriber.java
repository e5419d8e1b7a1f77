/*
 * Result callback for the add blocked-site screen that drives the presenter's view as a HomeView.
 * On completion it hides loading, shows the empty state and closes the screen. On error it shows
 * the error and then hides loading, leaving the screen open.
 */
package app.presentation.subscribers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.preferences.presenters.AddBlockedSiteScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.common.callbacks.HomeView;

public final class AddBlockedSiteSaveSubscriber extends ErrorCallback {

    public final AddBlockedSiteScreenPresenter presenter;

    public AddBlockedSiteSaveSubscriber(AddBlockedSiteScreenPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * presenter.view must implement HomeView, or each of these casts throws ClassCastException.
     */
    @Override
    public void onComplete() {
        ((HomeView) presenter.view).hideLoading();
        ((HomeView) presenter.view).showEmpty();
        ((HomeView) presenter.view).close();
    }

    @Override
    public void onNext(@NonNull Object object1) {
        Result object = (Result) object1;
    }

    @Override
    public void onError(ErrorResponse error) {
        ((HomeView) presenter.view).showError(error);
        ((HomeView) presenter.view).hideLoading();
    }

}
