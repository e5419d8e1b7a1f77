/*
 * Takes the success of a load and posts a stored feed item to the card-details view model's
 * suggestion event. A failure only logs a warning. The value posted is the item given to the
 * constructor, not the value the load emits.
 */
package app.carddetails.observers;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import logging.Logger2;

public final class BubblingImageSubscriber extends ErrorCallback<FeedItem> {

    public final CardDetailsViewModel viewModel;
    public final FeedItem bubblingItem;

    public BubblingImageSubscriber(CardDetailsViewModel viewModel, FeedItem bubblingItem) {
        this.viewModel = viewModel;
        this.bubblingItem=bubblingItem;
    }

    @Override
    public void onNext(FeedItem suggestedLink) {
        viewModel.suggestionEvent.setValue(bubblingItem);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        Logger2.logWarning("Unable to get bubbling item from db to view image.");
    }

    @Override
    public void onComplete() {
        //do nothing
    }

}
