/*
 * Handles a folder request. A String result goes with the folder to uploadAttachment; on error,
 * the folder is tracked and published as a selected FeedItem instead.
 */
package gallenex;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class GalleNexFolderCallback extends ErrorCallback {

    public final GalleNexViewModel viewModel;
    public final MyStuffItem folder;

    public GalleNexFolderCallback(GalleNexViewModel viewModel, MyStuffItem folder) {

        this.viewModel = viewModel;
        this.folder = folder;
    }

    @Override
    public void onSuccess(@NonNull Object object) {

        String result = (String) object;
        viewModel.uploadAttachment(folder, result);
    }

    @Override
    public void onError(ErrorResponse e) {

        viewModel.galleNexTracker.logAction(folder);
        // Requires the folder to be a FeedItem at runtime, otherwise the cast throws
        // ClassCastException.
        viewModel.folderSelectedEvent.setValue((FeedItem) folder);
    }

    @Override
    public void onComplete() {

    }
}
