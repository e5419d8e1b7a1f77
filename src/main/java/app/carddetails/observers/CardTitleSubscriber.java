/*
 * On success it casts the result to a title string and asks the view model to download the stored
 * item's attachment under that title. Completion and errors are ignored.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class CardTitleSubscriber extends ErrorCallback {
    public final CardDetailsViewModel model;
    public final MyStuffItem item;

    public CardTitleSubscriber(CardDetailsViewModel model, MyStuffItem item) {
        this.model = model;
        this.item = item;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        String title = (String) o;
        model.downloadAttachment(item, title);
    }

    /**
     * A failed title lookup posts nothing to the view model and starts no download.
     */
    @Override
    public final void onError(ErrorResponse errorResponse) {

    }
}
