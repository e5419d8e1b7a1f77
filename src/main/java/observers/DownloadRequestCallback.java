/*
 * Appends each value the download stream emits to refs; when the stream completes, the last value
 * becomes a path posted with item on downloadRequested. Either ending first sets flagStates to
 * false, and a failure posts to errors instead.
 */
package observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.io.File;
import java.util.ArrayList;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.folderview.DownloadRequest;

/**
 * Collects what the attachment download emits; when it completes, the last file written is handed
 * to the page as a download request so it can be opened.
 */
public final class DownloadRequestCallback extends ErrorCallback<Object> {

    public final CardDetailsViewModel viewModel;

    /**
     * Supplied by the caller and only appended to, never cleared, so values already in it count
     * too; an empty list with no emissions posts nothing.
     */
    public final ArrayList refs;

    public final MyStuffItem item;

    public DownloadRequestCallback(@NonNull CardDetailsViewModel viewModel, @NonNull ArrayList refs, @NonNull MyStuffItem item) {
        this.viewModel = viewModel;
        this.refs = refs;
        this.item = item;
    }

    @Override
    public void onNext(@NonNull Object result) {
        refs.add(result);
    }

    @Override
    public void onComplete() {
        viewModel.flagStates.setValue(Boolean.FALSE);
        if (refs.isEmpty()) {
            return;
        }
        Object last = refs.get(refs.size() - 1);
        // A File gives its absolute path, and any other value gives its string form.
        String path = last instanceof File ? ((File) last).getAbsolutePath() : String.valueOf(last);
        viewModel.downloadRequested.postValue(new DownloadRequest(item, path));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        viewModel.flagStates.setValue(Boolean.FALSE);
        viewModel.errors.setValue(errorResponse);
    }
}
