/*
 * Receives the user loaded when the suggestions view is created and keeps it on the view model as
 * inputCache. Errors and completion are ignored, so after a failed load inputCache keeps whatever
 * value it had before.
 */
package app.suggestions;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;

import app.models.User;

public final class ItemSubscriber extends ErrorCallback {
    public final SuggestionsViewModel suggestionsViewModel;

    public ItemSubscriber(SuggestionsViewModel suggestionsViewModel) {
        this.suggestionsViewModel = suggestionsViewModel;
    }

    @Override
    public final void onNext(Object obj) {
        User user = (User) obj;
        SuggestionsViewModel suggestionsViewModel = this.suggestionsViewModel;
        suggestionsViewModel.inputCache = user;
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
    }

    @Override
    public final void onComplete() {
    }
}
