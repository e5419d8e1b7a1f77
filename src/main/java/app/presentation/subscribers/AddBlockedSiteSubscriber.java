/*
 * Result callback for the add blocked-site screen, driving the presenter's view cast to HomeView.
 * Completion hides loading, shows the empty state and closes the screen. An error is shown first,
 * then loading is hidden, and the screen stays open.
 */
package app.presentation.subscribers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.preferences.presenters.AddBlockedSiteScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.common.callbacks.HomeView;

public final class AddBlockedSiteSubscriber extends ErrorCallback {

    public final AddBlockedSiteScreenPresenter presenter;

    public AddBlockedSiteSubscriber(AddBlockedSiteScreenPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each callback needs presenter.view to be a HomeView, otherwise the cast throws.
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
