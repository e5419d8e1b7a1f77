/*
 * Accepts a response and ignores it: onSuccess only casts it to Result, and onFinish and onFailure
 * are empty.
 */
package app.home;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.Result;

public final class NoOpCallback extends ErrorCallback {

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(@NonNull Object response) {
        // cast object
        Result apiResponse = (Result) response;
        // do nothing
    }

    @Override
    public final void onFailure(ErrorResponse errorResponse) {
    }
}
