/*
 * Handles the result of refreshing card details, and both outcomes set flagStates to false first.
 * Success re-publishes the view model's currentItem through itemUpdated and then signals
 * refreshFinished, while failure passes the error response to errors.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.Result;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class CardDetailsRefreshObserver2 extends ErrorCallback {

    public final CardDetailsViewModel viewModel;

    public CardDetailsRefreshObserver2(CardDetailsViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(@NonNull Object o) {
        Result result = (Result) o;
        viewModel.flagStates.setValue(false);
        // The emitted Result is not read; the item sent out is whatever currentItem holds when the
        // refresh completes.
        MyStuffItem item = viewModel.currentItem;
        viewModel.itemUpdated.setValue(item);
        viewModel.refreshFinished.setValue(null);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CardDetailsViewModel viewModel = this.viewModel;
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(errorResponse);
    }
}
