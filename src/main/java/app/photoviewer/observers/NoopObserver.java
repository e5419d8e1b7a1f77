/*
 * Callback with no effect: values, completion and errors are all dropped, for requests whose
 * outcome needs no handling.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class NoopObserver extends ErrorCallback {

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(@NonNull Object o) {
        // NO-OP
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // NO-OP
    }
}
