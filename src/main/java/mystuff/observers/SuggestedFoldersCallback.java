/*
 * After a successful suggested-folders request, stores the current time in whole minutes under a
 * settings key; completion and errors are ignored.
 */
package mystuff.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.home.MyStuffViewModel;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

import java.util.concurrent.TimeUnit;

public final class SuggestedFoldersCallback extends ErrorCallback {

    public final MyStuffViewModel viewModel;

    public SuggestedFoldersCallback(MyStuffViewModel myStuffViewModel) {
        this.viewModel = myStuffViewModel;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        // Milliseconds are truncated to whole minutes, so 125,000 ms is stored as 2.
        this.viewModel.settingsRepo.putLong("Tallatia::SuggestedFoldersRetrievedTime", TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()));
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
    }
}
