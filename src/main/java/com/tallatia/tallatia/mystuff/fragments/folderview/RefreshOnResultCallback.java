/*
 * Callback for a folder action that keeps this screen: success closes any loading dialog, reports
 * the action as completed and reloads the folder, while failure only shows the error, without
 * touching the dialog or reloading.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.Result;

public final class RefreshOnResultCallback extends ErrorCallback<Result> {

    public final FolderViewFragment fragment;

    public RefreshOnResultCallback(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Result result) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        fragment.onActionCompleted();
        fragment.refreshFolderContents();
    }

    @Override
    public void onError(ErrorResponse err) {
        fragment.showError2(err);
    }
}
