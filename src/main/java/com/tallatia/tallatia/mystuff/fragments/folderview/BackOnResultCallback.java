/*
 * Callback for a folder request whose success should leave this screen: success closes any loading
 * dialog and then navigates back, while failure keeps the user here.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.Result;

public final class BackOnResultCallback extends ErrorCallback<Result> {

    public final FolderViewFragment fragment;

    public BackOnResultCallback(FolderViewFragment fragment) {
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
        fragment.homeActivity.onBackPressed();
    }

    @Override
    public void onError(ErrorResponse err) {
        fragment.showError2(err);
        // After the error is shown the folder contents are fetched again rather than left as they
        // were before the request.
        fragment.refreshFolderContents();
    }
}
