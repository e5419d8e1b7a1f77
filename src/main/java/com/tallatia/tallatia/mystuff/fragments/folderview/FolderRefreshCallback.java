/*
 * On success asks the view model to reload the folder. Cancellation and errors do nothing, so a
 * failed request leaves the screen unchanged.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.errors.ErrorCallback;
import com.tallatia.tallatia.mystuff.data.Result;
import api.errors.ErrorResponse;

public final class FolderRefreshCallback extends ErrorCallback<Result> {
    public final FolderViewFragment fragment;

    public FolderRefreshCallback(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onSuccess(Result result) {
        fragment.viewModel.reloadFolder();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {

    }
}
