package app.suggestions;

import androidx.annotation.NonNull;

import java.util.List;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;

/**
 * Receives the results of the "save all" requests, run one after another. Each saved item is
 * counted; when the last request is done the loading flag is cleared and the saved count is
 * posted, which the fragment shows as a toast. Errors are delayed to the end, so the count still
 * covers the requests that went through.
 */
public final class SaveAllObserver extends ErrorCallback<Object> {
    public final SuggestionsViewModel viewModel;
    public final List requests;
    public int savedCount;

    public SaveAllObserver(SuggestionsViewModel viewModel, List requests) {
        this.viewModel = viewModel;
        this.requests = requests;
    }

    @Override
    public final void onNext(@NonNull Object savedItem) {
        savedCount++;
    }

    @Override
    public final void onComplete() {
        viewModel.flagStates.setValue(false);
        viewModel.countEvent.setValue(savedCount);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.flagStates.setValue(false);
        if (savedCount > 0) {
            viewModel.countEvent.setValue(savedCount);
        }
        viewModel.errors.setValue(errorResponse);
    }
}
