/*
 * Handles the result of an include-folder request for one folder. On success it flags the view
 * model to refresh and removes that folder from the view model's current sorted list in place; if
 * the folder was in the list, its former index is written to folderCount. On error the response is
 * passed to the view model's errors holder.
 */
package app.trending.observers;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;

import java.util.List;

import util.AppUtils;

public final class IncludeFolderObserver extends ErrorCallback {
    public final IncludeFoldersViewModel viewModel;
    public final Folder2 folder;

    public IncludeFolderObserver(IncludeFoldersViewModel viewModel, Folder2 folder) {
        this.viewModel = viewModel;
        this.folder = folder;
    }


    @Override
    public final void onSuccess(@NonNull Object data) {
        Folder2 responseMessage = (Folder2) data;
        this.viewModel.shouldRefresh = true;
        // The list is changed in place; no new value is set on sortedFolders here.
        List<Folder2> folders = this.viewModel.sortedFolders.getValue();
        int lastPosition = -1;

        if (AppUtils.isNotEmpty(folders)) {
            lastPosition = folders.indexOf(this.folder);

            folders.remove(folder);
        }
        // Example: a folder at index 2 sets folderCount to 2; a folder not found, or an empty
        // list, leaves -1 and nothing is set.
        if (lastPosition > -1)
            this.viewModel.folderCount.setValue(lastPosition);
    }

    @Override
    public final void onError(ErrorResponse error) {
        this.viewModel.errors.setValue(error);
    }

    @Override
    public final void onComplete() {

    }
}
