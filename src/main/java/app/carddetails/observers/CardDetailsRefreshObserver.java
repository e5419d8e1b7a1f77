/*
 * Receives the result of an RxJava refresh and republishes the view model's item. Offline folders
 * and offline copies then get null suggestion and size events, while other folders get an
 * item-details event. The save-in-progress flag is cleared afterwards. Errors are only logged,
 * which leaves that flag unchanged.
 */
package app.carddetails.observers;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import io.reactivex.rxjava3.observers.DisposableObserver;
import logging.Logger2;

public final class CardDetailsRefreshObserver extends DisposableObserver<Boolean> {

    public final CardDetailsViewModel viewModel;

    public CardDetailsRefreshObserver(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        viewModel.itemEvent.postValue(viewModel.item);
        if (viewModel.folder.offlineCopy || viewModel.folder.isOfflineFolder()) {
            viewModel.suggestionsEvent.postValue(null);
            viewModel.sizeEvent.postValue(null);
        } else {
            viewModel.itemDetailsEvent.postValue(viewModel.item);
        }

        viewModel.saveInProgress = false;
    }

    @Override
    public void onError(Throwable throwable) {
        Logger2.logError(throwable);
    }

    @Override
    public void onComplete() {
        //do nothing
    }

}
