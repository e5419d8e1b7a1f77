package observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

/**
 * Opens a feed item that carries no folder: the locally saved copy of the item is opened in the
 * page's folder; without a local copy or a folder, the item's link is opened instead.
 */
public final class FeedItemOpenObserver extends ErrorCallback<Object> {

    public final CardDetailsViewModel viewModel;

    public final FeedItem feedItem;

    public FeedItemOpenObserver(@NonNull CardDetailsViewModel viewModel, @NonNull FeedItem feedItem) {
        this.viewModel = viewModel;
        this.feedItem = feedItem;
    }

    @Override
    public void onNext(@NonNull Object result) {
        if (result instanceof MyStuffItem && viewModel.folder != null) {
            viewModel.folderItemOpened.postValue(new FolderMember(viewModel.folder, (MyStuffItem) result));
        } else {
            viewModel.urlToOpen.setValue(CardDetailsViewModel.getItemSourceId(feedItem));
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // No local copy (the callable found nothing): the feed item opens as its link.
        viewModel.urlToOpen.setValue(CardDetailsViewModel.getItemSourceId(feedItem));
    }
}
