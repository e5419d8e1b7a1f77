package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;

public final class ItemRefreshObserver extends c10.b_2 {

    public final MediaViewerPresenter presenter;
    public final UploadRequest request;

    public ItemRefreshObserver(MediaViewerPresenter presenter, UploadRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public final void a() {
        // NO-OP
    }

    @Override
    public final void c(@NonNull Throwable t) {
        // NO-OP
    }

    @Override
    public final void e(@NonNull Object o) {
        // Notifies the view before updating the pending state, using the presenter's fromStart
        // flag.
        presenter.view.onCommentToggle(request, presenter.fromStart);
        presenter.updatePendingState(request);
    }
}
