/*
 * Handles a request that returns an ItemHolder for CardDetailsViewModel. On success flagStates is
 * reset to false and the holder's item is published through savedItem; on failure flagStates is
 * reset the same way before the ErrorResponse goes to errors.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.parcel.ItemHolder;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;

public final class CardDetailsLoadCallback extends ErrorCallback {

    public final CardDetailsViewModel viewModel;

    public CardDetailsLoadCallback(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(@NonNull Object responseData) {
        CardDetailsViewModel viewModel = this.viewModel;
        ItemHolder data = (ItemHolder) responseData;
        viewModel.flagStates.setValue(false);
        // Publishes the unwrapped item, not the holder.
        viewModel.savedItem.setValue(data.getItem());
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        BaseMVVMViewModel viewModel = this.viewModel;
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(errorResponse);
    }
}
