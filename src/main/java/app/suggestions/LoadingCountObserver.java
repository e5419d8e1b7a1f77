/*
 * Handles the count result of a suggestion dismissal that turned the view model's flagStates on.
 * flagStates is first set back to false. The count is then written into the shared suggestions
 * state, on itemCount and on loadState when present, and announced through resumeEvent and
 * sizeEvent.
 */
package app.suggestions;

import androidx.annotation.NonNull;

import logging.Logger2;
import app.suggestions2.DialogHost;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import io.reactivex.observers.DisposableObserver;

public final class LoadingCountObserver extends DisposableObserver {
    public final SuggestionsViewModel viewModel;

    public LoadingCountObserver(SuggestionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(@NonNull Object value) {
        SuggestionsViewModel viewModel = this.viewModel;
        viewModel.flagStates.setValue(false);
        DialogHost suggestionsState = viewModel.suggestionsState;
        int size = (Integer) value;
        suggestionsState.itemCount = size;
        if (suggestionsState.loadState != null) {
            suggestionsState.loadState.count = size;
        }
        viewModel.resumeEvent.setValue(null);
        viewModel.sizeEvent.setValue((Integer) value);
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        // Clearing the flag on failure as well means an error never leaves it set to true.
        viewModel.flagStates.setValue(false);
        Logger2.d(throwable);
    }
}
