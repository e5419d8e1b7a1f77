/*
 * Ends the presenter view's loading state once a request emits a value or fails; the value itself
 * is ignored, and a failure is also shown to the user.
 */
package app.photoviewer.observers;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class HideLoaderObserver extends ErrorCallback {

    public final MediaViewerPresenter presenter;

    public HideLoaderObserver(MediaViewerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        presenter.view.hideLoading();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // The loader is cleared on failure too, so the view leaves its loading state on either
        // outcome.
        presenter.view.hideLoading();
        presenter.view.showError(errorResponse);
    }
}
