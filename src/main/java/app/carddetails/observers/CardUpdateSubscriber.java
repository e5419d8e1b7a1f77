/*
 * Applies a returned reaction summary to the item given at construction and hands the changed item
 * to the view model's updateItem. Errors are published to the view model's errors.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class CardUpdateSubscriber extends ErrorCallback{

    public final CardDetailsViewModel model;
    public final MyStuffItem item;

    public CardUpdateSubscriber(CardDetailsViewModel model, MyStuffItem item) {
        this.model = model;
        this.item = item;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        ReactionSummary reaction = (ReactionSummary) o;
        // The item is changed in place before updateItem, so any other holder of this same object
        // also sees the new reactions.
        item.setReactions(reaction);
        model.updateItem(item);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        model.errors.setValue(errorResponse);
    }
}
