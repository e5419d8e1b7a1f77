package sharing;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.KeyedItem;
import com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.presenter.ShareProgressPresenter;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Action;

/**
 * Runs once the downloads of a share have ended: with every file downloaded the share goes ahead,
 * with some failed the user is asked whether to share the rest, and with none downloaded the
 * failure is shown. Nothing happens when the downloads were cancelled (the view disposables were
 * disposed by cancel or onPause).
 */
public final class ThumbnailLoadCallback implements Action {

    public final int total;
    public final ShareProgressPresenter presenter;
    public final HashSet<KeyedItem> attachments;
    public final AtomicInteger counter;

    public ThumbnailLoadCallback(int total, @NonNull ShareProgressPresenter presenter,
            @NonNull HashSet<KeyedItem> attachments, @NonNull AtomicInteger counter) {
        this.total = total;
        this.presenter = presenter;
        this.attachments = attachments;
        this.counter = counter;
    }

    @Override
    public void run() {
        if (presenter.view == null || presenter.viewDisposables == null || presenter.viewDisposables.isDisposed()) {
            return;
        }
        presenter.selectedItems.addAll(attachments);
        int failures = total - counter.get();
        if (failures <= 0) {
            presenter.notifySelection();
        } else if (attachments.isEmpty()) {
            presenter.view.showItemCannotBeDownloaded(presenter.getSelectionTitle(failures));
        } else {
            presenter.view.showDownloadFailedConfirmation(failures, total);
        }
    }
}
