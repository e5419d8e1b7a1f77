/*
 * ErrorCallback whose start, success and error hooks are all empty, so a result or an error
 * reaching it has no effect.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.Result;

public final class NoOpCallback extends ErrorCallback<Result> {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Result result) {
    }

    @Override
    public void onError(ErrorResponse err) {
    }
}
