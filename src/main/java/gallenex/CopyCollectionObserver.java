/*
 * Handles the result of a copy-collection request for GalleNexViewModel. On success it clears
 * lastQuery, publishes the response's warning info only when its error list has at least one
 * entry, then sets pendingLoad to null; on failure it clears lastQuery and publishes the error.
 */
package gallenex;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.ActionResponse;

public final class CopyCollectionObserver extends ErrorCallback {
    public final GalleNexViewModel viewModel;

    public CopyCollectionObserver(GalleNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        // The cast expects the stream to emit ActionResponse; any other type throws
        // ClassCastException.
        final ActionResponse response = (ActionResponse) value;
        viewModel.lastQuery = "";
        final ErrorResponse warnings = response.getWarningInfo();
        if (warnings != null && warnings.getErrorList() != null) {
            if (warnings.getErrorList().size() > 0) {
                viewModel.warnings.setValue(warnings);
            }
        }
        viewModel.pendingLoad.setValue(null);
    }

    @Override
    public final void onError(ErrorResponse value) {
        viewModel.lastQuery = "";
        viewModel.errors.setValue(value);
    }

    @Override
    public final void onComplete() {
        // complete requires no action
    }

}
