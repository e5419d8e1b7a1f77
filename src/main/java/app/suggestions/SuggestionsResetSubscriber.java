/*
 * Turns the outcome of a suggestions reset stream into view model updates. An error resets
 * flagStates and clears seenItems. Completion does the same and also emits clear, scroll and retry
 * events. Each emitted item is only logged.
 */
package app.suggestions;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.parcel.ItemHolder;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionsResetSubscriber extends ErrorCallback<Object> {

    public final List<Object> suggestions;
    public final SuggestionsViewModel viewModel;

    public SuggestionsResetSubscriber(SuggestionsViewModel viewModel, ArrayList<Object> suggestions) {
        super();
        this.viewModel = viewModel;
        this.suggestions = suggestions;
    }

    @Override public final void onError(ErrorResponse error) {
        // setValue must run on the main thread, so these callbacks need to be delivered there.
        viewModel.flagStates.setValue(Boolean.FALSE);
        viewModel.seenItems.clear();
    }

    @Override public final void onComplete() {
        viewModel.flagStates.setValue(Boolean.FALSE);
        viewModel.clearEvent.setValue(null);
        // The scroll position is the size of the list given at construction; for example, 8
        // suggestions emit 8, which ScrollObserver passes to scrollToPosition.
        viewModel.scrollEvent.setValue(suggestions.size());
        viewModel.retryEvent.setValue(null);
        viewModel.seenItems.clear();
    }

    @Override public final void onNext(@NonNull Object item) {
        // Each item must be an ItemHolder, or this cast throws ClassCastException.
        Logger2.log("onNext: " + ((ItemHolder) item).getItem().getDisplayTitle());
    }
}
