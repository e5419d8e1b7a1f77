/*
 * Handles an email-preview request for a suggested link. A preview goes to emailPreviewData, while
 * an error publishes the link's token on selectionErrorData instead of the error itself.
 */
package gallenex;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class SuggestedEmailObserver extends ErrorCallback {
    public final GalleNexViewModel viewModel;
    public final SuggestedLink folderRepository;

    public SuggestedEmailObserver(GalleNexViewModel viewModel, SuggestedLink folderRepository) {

        this.viewModel = viewModel;
        this.folderRepository = folderRepository;
    }

    @Override
    public void onError(ErrorResponse e) {

        // The token is read from the link stored at construction, at the moment the error arrives.
        viewModel.selectionErrorData.setValue(folderRepository.getToken());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(@NonNull Object object) {

        EmailPreview emailPreview = (EmailPreview) object;
        // The cast throws ClassCastException for any result that is not an EmailPreview.
        viewModel.emailPreviewData.setValue(emailPreview);
    }
}
