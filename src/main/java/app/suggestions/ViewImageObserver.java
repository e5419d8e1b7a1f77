package app.suggestions;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

/**
 * Receives the suggestion loaded for the "view image" option and hands it to the item event,
 * which opens it in the media viewer; a failed load is shown as an error.
 */
public final class ViewImageObserver extends ErrorCallback<Object> {
    public final SuggestionsViewModel viewModel;

    public ViewImageObserver(SuggestionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onNext(@NonNull Object suggestion) {
        viewModel.itemEvent.setValue((SuggestedLink) suggestion);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.errors.setValue(errorResponse);
    }
}
