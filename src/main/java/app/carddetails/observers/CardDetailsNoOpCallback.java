/*
 * Request callback that reacts to nothing: onStart, onSuccess and onError change no state, and it
 * takes no constructor argument because it holds no view model or view.
 */
package app.carddetails.observers;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.mystuff.data.Result;

public final class CardDetailsNoOpCallback extends ErrorCallback {

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(@NonNull Object responseData) {
        Result data = (Result) responseData;
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
    }
}
