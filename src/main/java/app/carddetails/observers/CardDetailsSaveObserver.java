/*
 * Receives the result of an RxJava save of the view model's item. On success it unpins the item,
 * marks a save as in progress and posts the item on the save event. On error it unpins the item,
 * logs the throwable and maps it to a matching view-model event.
 */
package app.carddetails.observers;

import app.folderview.offline.AppException;
import app.folderview.offline.OfflineMessageException;
import app.folderview.offline.UnsupportedException;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import io.reactivex.rxjava3.observers.DisposableObserver;
import logging.Logger2;
import util.AppUtils;

public final class CardDetailsSaveObserver extends DisposableObserver<Boolean> {

    public final CardDetailsViewModel viewModel;

    public CardDetailsSaveObserver(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        viewModel.item.pinned = false;
        viewModel.saveInProgress = true;
        viewModel.saveEvent.postValue(viewModel.item);
    }

    @Override
    public void onError(Throwable throwable) {
        viewModel.item.pinned = false;
        Logger2.logError(throwable);
        // The checks run in this order and the first match wins. A throwable of none of the three
        // types is only logged.
        if (throwable instanceof OfflineMessageException) {
            viewModel.offlineMessageEvent.postValue(AppUtils.createLinkItem(((OfflineMessageException) throwable).getMessage()));
        } else if (throwable instanceof UnsupportedException) {
            viewModel.unsupportedErrorEvent.postValue((UnsupportedException) throwable);
        } else if (throwable instanceof AppException) {
            viewModel.appErrorEvent.postValue((AppException) throwable);
        }
    }

    @Override
    public void onComplete() {
        //do nothing
    }

}
