/*
 * Receives the outcome of a request that returns an ActionResponse and feeds it into
 * CardDetailsViewModel. Success and failure both reset flagStates to false first. Success then
 * either surfaces a server warning or signals that the current item changed, and failure posts the
 * ErrorResponse to errors; onStart does nothing.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.util.ErrorInfo;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.ActionResponse;

public final class CardDetailsFolderCallback extends ErrorCallback {

    public final CardDetailsViewModel viewModel;

    public CardDetailsFolderCallback(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(@NonNull Object responseData) {
        CardDetailsViewModel viewModel = this.viewModel;
        ActionResponse data = (ActionResponse) responseData;
        viewModel.flagStates.setValue(false);
        ErrorResponse errorResponse = data.getWarningInfo();
        // A warning counts only when the warning info and its error list are both present and the
        // list holds at least one entry, so an empty list takes the normal success path instead.
        boolean isWarning = errorResponse != null && errorResponse.getErrorList() != null && errorResponse.getErrorList().size() > 0;
        if (isWarning) {
            viewModel.errorInfoShown.setValue(new ErrorInfo(errorResponse, 1));
        } else {
            viewModel.itemUpdated.setValue(viewModel.currentItem);
            viewModel.itemStateChanged.setValue(null);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        BaseMVVMViewModel viewModel = this.viewModel;
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(errorResponse);
    }
}
