package sharing;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.KeyedItem;
import com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.presenter.ShareProgressPresenter;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.observers.DisposableObserver;
import logging.Logger;

/**
 * Receives the downloaded files of a share: each file is added to the shared attachment set and
 * counted, and the view shows "finished of total (bytes so far)". The outcome of the whole share
 * is decided by ThumbnailLoadCallback once the downloads end.
 */
public final class ProgressCounter extends DisposableObserver<KeyedItem> {

    public final int total;
    public final ShareProgressPresenter presenter;
    public final HashSet<KeyedItem> attachments;
    public final AtomicInteger counter;

    public ProgressCounter(int total, @NonNull ShareProgressPresenter presenter,
            @NonNull HashSet<KeyedItem> attachments, @NonNull AtomicInteger counter) {
        this.total = total;
        this.presenter = presenter;
        this.attachments = attachments;
        this.counter = counter;
    }

    @Override
    public void onNext(@NonNull KeyedItem file) {
        attachments.add(file);
        int finished = counter.incrementAndGet();
        long downloadedBytes = 0L;
        for (KeyedItem attachment : attachments) {
            downloadedBytes += new File(attachment.key).length();
        }
        presenter.view.showProgress(finished, total, downloadedBytes);
    }

    /**
     * Errors of single items are delayed to the end, so this only reports that some failed; the
     * files that did download are still shared by ThumbnailLoadCallback.
     */
    @Override
    public void onError(@NonNull Throwable e) {
        Logger.exception(e);
    }

    @Override
    public void onComplete() {
    }
}
