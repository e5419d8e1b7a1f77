/*
 * Applies a finished delete of one wrap to the viewer: the entry leaves presenter.items and is
 * recorded in removedItems, notifyRemovedItems is called, the viewer stops when nothing is left,
 * and a refresh is scheduled.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.app.data.models.Wrap;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class ItemDeleteObserver extends ErrorCallback {

    public final MediaViewerPresenter presenter;
    public final Wrap wrap;

    public ItemDeleteObserver(MediaViewerPresenter presenter, Wrap wrap) {
        this.presenter = presenter;
        this.wrap = wrap;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(@NonNull Object o) {
        presenter.view.onResume3();
        // The index is read before removal because afterwards indexOf would no longer find wrap;
        // for items [A, wrap, C] the view gets 1 and items becomes [A, C].
        int onZoomChanged = presenter.items.indexOf(wrap);
        if (presenter.items.remove(wrap) && onZoomChanged >= 0) {
            presenter.view.onZoomChanged(onZoomChanged);
        }
        // Recorded even when wrap was not in items, in which case the view gets no index change.
        presenter.removedItems.add(wrap);
        MediaViewerPresenter.notifyRemovedItems(presenter);
        if (presenter.items.size() == 0) {
            presenter.view.onStop2();
        }
        presenter.scheduleRefresh();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.onResume3();
        presenter.view.showError(errorResponse);
    }
}
