/*
 * Writes a count emitted by a background request into the suggestions view model's shared
 * DialogHost state, first setting flagStates to false. The count goes on itemCount, and on
 * loadState when it exists. Then resumeEvent and sizeEvent fire so observers refresh.
 */
package app.suggestions;

import androidx.annotation.NonNull;

import logging.Logger2;
import app.suggestions2.DialogHost;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import io.reactivex.observers.DisposableObserver;

public final class ReloadCountObserver extends DisposableObserver {
    public final SuggestionsViewModel viewModel;

    public ReloadCountObserver(SuggestionsViewModel viewModel) {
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
        int integer = (Integer) value;
        suggestionsState.itemCount = integer;
        if (suggestionsState.loadState != null) {
            suggestionsState.loadState.count = integer;
        }
        viewModel.resumeEvent.setValue(null);
        viewModel.sizeEvent.setValue(integer);
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        // flagStates is reset here too before logging, so it returns to false whether or not a
        // count arrives.
        viewModel.flagStates.setValue(false);
        Logger2.d(throwable);
    }
}
