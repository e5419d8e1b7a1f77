/*
 * Stores the loaded User as the presenter's folderState, replacing any earlier value; a failure
 * only shows the error and leaves folderState as it was.
 */
package app.photoviewer.observers;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.models.User;

public final class ItemSetObserver extends ErrorCallback {

    public final MediaViewerPresenter presenter;

    public ItemSetObserver(MediaViewerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        User user = (User) o;
        // Nothing is redrawn here; the new state is seen only by code that reads folderState
        // later.
        presenter.folderState = user;
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }
}
