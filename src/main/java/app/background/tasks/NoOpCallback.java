/*
 * Ignores completion and errors. onSuccess only casts the item to Result, which throws
 * ClassCastException for any other non-null type.
 */
package app.background.tasks;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;

public final class NoOpCallback extends ErrorCallback {

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Object item) {
        Result entity = (Result) item;
    }

    @Override
    public void onError(ErrorResponse error) {
    }

}
