/*
 * Callback for a request shown behind the loading dialog: both outcomes close the dialog, and only
 * a failure also shows the error; the Long result itself is not read.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class DismissingCallback extends ErrorCallback<Long> {

    public final FolderViewFragment fragment;

    public DismissingCallback(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(@NonNull Long aLong) {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onError(ErrorResponse err) {
        fragment.loadingDialog.dismiss();
        fragment.showError(err);
    }
}
