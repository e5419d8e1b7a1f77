/*
 * Publishes each emitted suggested link on the card-details view model's suggestion event. A
 * failed load only logs a warning, so the view model is not told of the failure, and completion
 * does nothing.
 */
package app.carddetails.observers;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import logging.Logger2;

public final class SuggestionImageSubscriber extends ErrorCallback<SuggestedLink> {

    public final CardDetailsViewModel viewModel;

    public SuggestionImageSubscriber(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(SuggestedLink suggestedLink) {
        viewModel.suggestionEvent.setValue(suggestedLink);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        Logger2.logWarning("Unable to get suggestion from db to view image.");
    }

    @Override
    public void onComplete() {
        //do nothing
    }

}
