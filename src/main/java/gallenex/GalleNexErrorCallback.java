/*
 * Result handler for a reaction request. An ErrorResponse goes to the view model's errors, while a
 * success only casts the result to ReactionSummary and publishes nothing.
 */
package gallenex;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class GalleNexErrorCallback extends ErrorCallback {

    public final GalleNexViewModel viewModel;

    public GalleNexErrorCallback(GalleNexViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(@NonNull Object object) {

        // A result of another type throws ClassCastException.
        ReactionSummary summary = (ReactionSummary) object;
    }

    @Override
    public void onError(ErrorResponse e) {
        viewModel.errors.setValue(e);
    }
}
