/*
 * Turns a loaded email preview into an email share request for the item id given at construction
 * and posts it to the view model's email result. Failures are posted to the view model's errors.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.FolderContents;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import share.EmailShareRequest;

public final class CardEntitiesSubscriber extends ErrorCallback{

    public final CardDetailsViewModel model;
    public final String itemId;
    public final FolderContents itemsSource;

    public CardEntitiesSubscriber(CardDetailsViewModel model, String itemId, FolderContents itemsSource) {
        this.model = model;
        this.itemId = itemId;
        this.itemsSource = itemsSource;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        EmailPreview preview = (EmailPreview) o;
        // The authored rolls are read from the folder contents when the preview arrives, not when
        // this subscriber is built, so the request uses the source's state at that moment.
        model.emailResult.setValue(new EmailShareRequest(preview, itemId, itemsSource.getAuthoredRolls()));
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        model.errors.setValue(errorResponse);
    }
}
