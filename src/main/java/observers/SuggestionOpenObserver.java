package observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

/**
 * Result of looking up a stored suggestion before it is opened: the stored suggestion is handed to
 * the page, which opens it with its folder.
 */
public final class SuggestionOpenObserver extends ErrorCallback<Object> {

    public final CardDetailsViewModel viewModel;

    public SuggestionOpenObserver(@NonNull CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(@NonNull Object result) {
        if (result instanceof SuggestedLink) {
            viewModel.suggestionFolderOpened.setValue((SuggestedLink) result);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        viewModel.errors.setValue(errorResponse);
    }
}
