/*
 * Finishes a view-model request by clearing the flag state on both success and failure. On failure
 * it also publishes the error response to the view model's error live data.
 */
package gallenex;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class GalleNexErrorCallback2 extends ErrorCallback {
    public final GalleNexViewModel viewModel;

    public GalleNexErrorCallback2(GalleNexViewModel galleNexViewModel) {
        this.viewModel = galleNexViewModel;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        this.viewModel.flagStates.setValue(Boolean.FALSE);
        this.viewModel.errors.setValue(errorResponse);
    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        // The success value is ignored; only the flag state changes.
        this.viewModel.flagStates.setValue(Boolean.FALSE);
    }
}
