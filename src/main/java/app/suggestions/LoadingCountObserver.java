package app.suggestions;

import androidx.annotation.NonNull;

import logging.Logger2;
import app.suggestions2.DialogHost;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import io.reactivex.observers.DisposableObserver;

/**
 * Handles the tooltip-dismiss count. It clears the loading flag on both success and error, so the
 * spinner raised before the call always stops.
 */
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
        viewModel.flagStates.k(false);
        DialogHost suggestionsState = viewModel.suggestionsState;
        int size = (Integer) value;
        // The count is written to the state and to syncFlags when present, keeping both the same.
        suggestionsState.count = size;
        if (suggestionsState.syncFlags != null) {
            suggestionsState.syncFlags.count = size;
        }
        // The resume event fires before the size event, so resume handlers run first.
        viewModel.resumeEvent.k(null);
        viewModel.sizeEvent.k((Integer) value);
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        viewModel.flagStates.k(false);
        Logger2.d(throwable);
    }
}
