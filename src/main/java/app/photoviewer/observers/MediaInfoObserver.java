/*
 * Receives media size details for the entry at a fixed position and calls onResume3 on the view
 * after success or failure. A non-null size is cached in imageStates under the item's token and
 * passed to the view together with the request's timestamp.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.folder.model.MediaSize;

public final class MediaInfoObserver extends c10.b_2 {

    public final MediaViewerPresenter presenter;
    public final int position;
    public final long timestamp;

    public MediaInfoObserver(MediaViewerPresenter presenter, int position, long timestamp) {
        this.presenter = presenter;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void c(@NonNull Throwable e) {
        presenter.view.onResume3();
    }

    @Override
    public final void e(Object o) {
        MediaSize size = (MediaSize) o;
        presenter.view.onResume3();
        if (size != null) {
            // The entry at position must be a MyStuffItem here, or the cast fails; a null size
            // skips both caching and the view call.
            MyStuffItem item = (MyStuffItem) presenter.items.get(position);
            presenter.imageStates.put(item.getToken(), size);
            presenter.view.onMediaMoved(size, item, timestamp);
        }
    }
}
