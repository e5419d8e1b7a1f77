/*
 * Reports the result of an item action to the card details view model. On success it clears the
 * last error message, publishes the warning info only when its error list is non-null and
 * non-empty, and then fires the dismissed signal. On error it clears the message and publishes the
 * error response.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.ActionResponse;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class CardDetailsSubscriber extends ErrorCallback {
    public final CardDetailsViewModel model;

    public CardDetailsSubscriber(CardDetailsViewModel model) {
        this.model = model;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        ActionResponse response = (ActionResponse) o;
        model.lastErrorMessage = "";
        ErrorResponse warnings = response.getWarningInfo();
        if (warnings != null && warnings.getErrorList() != null && warnings.getErrorList().size() > 0) {
            model.warnings.setValue(warnings);
        }
        // Fires on every success, after any warnings have been published.
        model.dismissedSignal.setValue(null);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        model.lastErrorMessage = "";
        model.errors.setValue(errorResponse);
    }

}
