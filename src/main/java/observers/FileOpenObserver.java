package observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.io.File;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.folderview.DownloadRequest;

/**
 * Result of fetching a remote file item: the fetched file is handed to the page as a download
 * request so it can be opened with an app of the user's choice.
 */
public final class FileOpenObserver extends ErrorCallback<Object> {

    public final CardDetailsViewModel viewModel;

    public final MyStuffItem item;

    public FileOpenObserver(@NonNull CardDetailsViewModel viewModel, @NonNull MyStuffItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public void onNext(@NonNull Object result) {
        String path = result instanceof File ? ((File) result).getAbsolutePath() : String.valueOf(result);
        viewModel.downloadRequested.postValue(new DownloadRequest(item, path));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        viewModel.errors.setValue(errorResponse);
    }
}
