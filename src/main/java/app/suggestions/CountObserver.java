/*
 * Takes one item count produced by a background request and writes it into the suggestions view
 * model's shared DialogHost state. The count goes on itemCount, and on loadState when present. It
 * then fires resumeEvent and sizeEvent so the fragment's observers refresh. Errors are only
 * logged, and the stored counts stay as they were.
 */
package app.suggestions;

import androidx.annotation.NonNull;

import logging.Logger2;
import app.suggestions2.DialogHost;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import io.reactivex.observers.DisposableObserver;

public final class CountObserver extends DisposableObserver {
    public final SuggestionsViewModel viewModel;

    public CountObserver(SuggestionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(@NonNull Object value) {
        SuggestionsViewModel viewModel = this.viewModel;
        DialogHost suggestionsState = viewModel.suggestionsState;
        // The value must be an Integer; any other type throws ClassCastException, and null fails
        // on unboxing.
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
        Logger2.d(throwable);
    }
}
