/*
 * Handles the outcome of an asynchronous request made by a slideshow presenter. A successful
 * string result is used as an asset URL: it becomes the MediaSize's label, the MediaSize is cached
 * by the item's token, the presenter updates matching sources, and the listener is asked to load
 * the video. Errors only hide the loading indicator, and completion is ignored.
 */
package app.slideshow.selection;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.presentation.features.slideshow.presenters.SSPresenter;
import api.errors.ErrorResponse;
import app.folder.model.MediaSize;
import app.ui.rolls.RollSyncSettingsView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import org.jetbrains.annotations.NotNull;

public final class SlideshowPageSelectTask extends ErrorCallback {
    public final RollSyncSettingsView.SyncOptionsListener listener;
    public final SSPresenter presenter;
    public final MediaSize entry;
    public final MyStuffItem store;

    public SlideshowPageSelectTask(
            SSPresenter ssPresenter,
            MediaSize mediaSize,
            MyStuffItem itemObject,
            RollSyncSettingsView.SyncOptionsListener syncOptionsListener) {
        this.presenter = ssPresenter;
        this.entry = mediaSize;
        this.store = itemObject;
        this.listener = syncOptionsListener;
    }

    @Override
    public final void onNext(@NotNull Object obj) {
        SSPresenter presenter;
        // The emitted value has to be a String, because any other type fails this cast with
        // ClassCastException.
        String assetUrl = (String) obj;
        presenter = this.presenter;
        presenter.view.hideLoading();
        MediaSize mediaSize = this.entry;
        mediaSize.label = assetUrl;
        // The entry itself is cached rather than a copy, so the cached value carries the label
        // assigned above.
        presenter.sizeCache.put(store.getToken(), mediaSize);
        SSPresenter.updateMatchingSource(this.presenter, this.store, this.entry, assetUrl);

        listener.loadVideo(assetUrl);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        SSPresenter presenter = this.presenter;
        presenter.view.hideLoading();
    }

}
