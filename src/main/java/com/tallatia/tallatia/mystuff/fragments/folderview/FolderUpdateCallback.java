/*
 * Finishes a layout-mode update, and every outcome closes the loading dialog. Success reloads the
 * folder in the view model, sets the current folder's layout mode to folderName and redraws;
 * failure shows the error.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.errors.ErrorCallback;
import com.tallatia.tallatia.mystuff.data.Result;
import api.errors.ErrorResponse;

public final class FolderUpdateCallback extends ErrorCallback<Result> {
    public final FolderViewFragment fragment;
    public final String folderName;

    public FolderUpdateCallback(FolderViewFragment fragment, String folderName) {
        this.fragment = fragment;
        this.folderName = folderName;
    }

    @Override
    public final void onCancel() {
        fragment.getLoadingDialog().dismiss();
    }

    @Override
    public final void onSuccess(Result result) {
        fragment.getLoadingDialog().dismiss();
        fragment.viewModel.reloadFolder();
        // The mode is written right after the reload is requested, onto whatever getCurrentFolder
        // returns at that moment.
        fragment.viewModel.getCurrentFolder().setLayoutMode(folderName);

        fragment.refreshAdapter();
        fragment.refreshViews();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        fragment.showError2(errorResponse);
        fragment.getLoadingDialog().dismiss();
    }
}
