/*
 * Applies a reloaded MyStuffItem to CardDetailsViewModel. The new object replaces currentItem, but
 * first it inherits the feed type flag and creator info of the item it replaces; then loading is
 * cleared and itemStateChanged is signalled. Failure posts the error before clearing loading.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import util.ItemType;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class CardDetailsItemCallback extends ErrorCallback {

    public final CardDetailsViewModel viewModel;

    public CardDetailsItemCallback(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(@NonNull Object responseData) {
        CardDetailsViewModel viewModel = this.viewModel;
        MyStuffItem data = (MyStuffItem) responseData;
        // Keep the feed classification of the item that was shown before the reload
        if (viewModel.currentItem instanceof FeedItem) {
            // The checks run in the order trending, suggestion, suggestion-trending, and the first
            // true one wins; a FeedItem with none of them keeps the type the response came with.
            if (((FeedItem) viewModel.currentItem).isTrending()) {
                data.itemType = ItemType.TRENDING;
            } else if (((FeedItem) viewModel.currentItem).isSuggestion()) {
                data.itemType = ItemType.SUGGESTION;
            } else if (((FeedItem) viewModel.currentItem).isSuggestionTrending()) {
                data.itemType = ItemType.SUGGESTION_TRENDING;
            }
        }

        // Must run before the reassignment below, because afterwards currentItem is the new object
        // and its own creator info would be copied onto itself.
        data.setCreatorInfo(viewModel.currentItem.getCreatorInfo());
        viewModel.currentItem = data;
        viewModel.loading.setValue(false);
        viewModel.itemStateChanged.setValue(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        CardDetailsViewModel viewModel = this.viewModel;
        viewModel.errors.setValue(errorResponse);
        viewModel.loading.setValue(false);
    }
}
