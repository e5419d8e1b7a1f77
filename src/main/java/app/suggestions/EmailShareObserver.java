package app.suggestions;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Receives the email preview built for the "email" option of a suggestion: the loading flag is
 * cleared and the preview goes to the detail event, which opens the email screen. A failure
 * clears the flag and shows the error.
 */
public final class EmailShareObserver extends ErrorCallback<EmailPreview> {
    public final SuggestionsViewModel viewModel;
    public final MyStuffItem item;

    public EmailShareObserver(SuggestionsViewModel viewModel, MyStuffItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final void onNext(@NonNull EmailPreview emailPreview) {
        viewModel.flagStates.setValue(false);
        viewModel.detailEvent.setValue(emailPreview);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(errorResponse);
    }
}
