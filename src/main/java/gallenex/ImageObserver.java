/*
 * Loads a feed item for the image viewer. A success publishes the item to the view model's
 * imageItem live data. A failure only logs a warning and leaves the screen unchanged.
 */
package gallenex;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import logging.Logger;

public final class ImageObserver extends ErrorCallback {
    public final GalleNexViewModel viewModel;

    public ImageObserver(GalleNexViewModel galleNexViewModel) {
        this.viewModel = galleNexViewModel;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        Logger.warning("Unable to get bubbling item from db to view image.");
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast assumes the source emits a FeedItem.
        this.viewModel.imageItem.setValue((FeedItem) obj);
    }
}
