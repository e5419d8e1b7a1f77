/*
 * Handles the result of loading card details for CardDetailsViewModel. Every outcome first sets
 * flagStates to false. Success then publishes either the item's warning info or a no-warnings
 * signal, and failure passes the error response to the view model's errors.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import util.AppUtils;

public final class CardDetailsLoadObserver extends ErrorCallback {

    public final CardDetailsViewModel viewModel;

    public CardDetailsLoadObserver(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(@NonNull Object o) {
        // The emitted value is cast to Wrap, which must be a MyStuffItem, so any other type fails
        // here with ClassCastException.
        MyStuffItem item = (Wrap) o;
        CardDetailsViewModel viewModel = this.viewModel;
        viewModel.flagStates.setValue(false);
        ErrorResponse errorResponse = item.getWarningInfo();
        // Warnings are published only when the error list is non-empty and the AppUtils check
        // passes; a null response or a null or empty list goes to noWarnings instead.
        if (errorResponse != null && errorResponse.getErrorList() != null && errorResponse.getErrorList().size() > 0 &&
                AppUtils.hasEnabledEntryDeprecated(errorResponse)) {
            viewModel.warnings.setValue(errorResponse);
        } else {
            viewModel.noWarnings.setValue(null);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // flagStates and errors are reachable through the BaseMVVMViewModel type, so this path
        // uses only base view model state.
        BaseMVVMViewModel viewModel = this.viewModel;
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(errorResponse);
    }
}
