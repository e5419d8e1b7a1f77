/*
 * Ignores a request's values and completion and reacts only to failure, showing an error through
 * the presenter's view.
 */
package app.photoviewer.observers;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class EmptyObserver extends ErrorCallback {

    public final MediaViewerPresenter presenter;

    public EmptyObserver(MediaViewerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        // NO-OP
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // The view is shown a newly built ErrorResponse, so details in the received errorResponse
        // are not passed on.
        presenter.view.showError(new ErrorResponse());
    }
}
