package app.carddetails.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.folderview.offline.AppException;
import app.folderview.offline.UnsupportedException;
import io.reactivex.observers.DisposableObserver;
import logging.Logger;

/**
 * Ends card details' "Mark item offline": the stored item has its resources downloaded (itemDownloadRequested); a
 * limit of the plan brings the upgrade prompt, one of the device's storage a notice.
 */
public final class MarkOfflineObserver extends DisposableObserver<MyStuffItem> {

    public final CardDetailsViewModel viewModel;

    public MarkOfflineObserver(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(@NonNull MyStuffItem item) {
        viewModel.itemDownloadRequested.setValue(item);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logger.error(e);
        if (e instanceof UnsupportedException) {
            viewModel.unsupportedErrors.setValue((UnsupportedException) e);
        } else if (e instanceof AppException) {
            viewModel.offlineLimitError.setValue((AppException) e);
        }
    }

    @Override
    public void onComplete() {
    }
}
