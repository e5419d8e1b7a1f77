/*
 * Reacts to each refresh signal for one upload request by calling the view's onCommentToggle with
 * the request and the presenter's fromStart flag, then updating the request's pending state;
 * errors and completion are ignored.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;

import io.reactivex.observers.DisposableObserver;

public final class ItemRefreshObserver extends DisposableObserver<Object> {

    public final MediaViewerPresenter presenter;
    public final UploadRequest request;

    public ItemRefreshObserver(MediaViewerPresenter presenter, UploadRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onError(@NonNull Throwable t) {
        // NO-OP
    }

    @Override
    public final void onNext(@NonNull Object o) {
        // The emitted value is not read; only the captured request matters.
        presenter.view.onCommentToggle(request, presenter.fromStart);
        presenter.updatePendingState(request);
    }
}
