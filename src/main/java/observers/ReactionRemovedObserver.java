package observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

/**
 * Result of taking back the user's reaction on an item: the returned summary replaces the item's
 * summary and the item is persisted and redrawn, as after adding a reaction.
 */
public final class ReactionRemovedObserver extends ErrorCallback<Object> {

    public final CardDetailsViewModel viewModel;

    public final MyStuffItem item;

    public ReactionRemovedObserver(@NonNull CardDetailsViewModel viewModel, @NonNull MyStuffItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public void onNext(@NonNull Object result) {
        if (result instanceof ReactionSummary) {
            item.setReactionSummary((ReactionSummary) result);
        }
        viewModel.updateItem(item);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        viewModel.errors.setValue(errorResponse);
    }
}
