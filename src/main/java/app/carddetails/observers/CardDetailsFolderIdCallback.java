/*
 * Handles a request that returns a Folder2 for CardDetailsViewModel: success and failure both
 * reset boolStates to false, success stores the folder and then signals folderLoaded, and failure
 * hands the ErrorResponse to errors.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

public final class CardDetailsFolderIdCallback extends ErrorCallback {

    public final CardDetailsViewModel viewModel;

    public CardDetailsFolderIdCallback(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(@NonNull Object responseData) {
        CardDetailsViewModel viewModel = this.viewModel;
        Folder2 data = (Folder2) responseData;
        viewModel.boolStates.setValue(false);
        // Assigned before folderLoaded fires, so anything reacting to that signal reads the new
        // folder; the view model keeps data.copy() rather than the response object itself.
        viewModel.folder = data.copy();
        viewModel.folderLoaded.setValue(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        BaseMVVMViewModel viewModel = this.viewModel;
        viewModel.boolStates.setValue(false);
        viewModel.errors.setValue(errorResponse);
    }
}
