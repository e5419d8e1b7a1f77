/*
 * Handles the outcome of an item request for the card-details view model. Both outcomes first set
 * the flag state to false. Success then reloads the item through refreshItem, and failure
 * publishes the error response on the errors event.
 */
package app.carddetails.observers;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class CardDetailsSuccessSubscriber extends ErrorCallback<MyStuffItem> {

    public final CardDetailsViewModel viewModel;

    public CardDetailsSuccessSubscriber(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(MyStuffItem item) {
        viewModel.flagStates.setValue(false);
        viewModel.refreshItem();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(errorResponse);
    }

    @Override
    public void onComplete() {
    }

}
