/*
 * Completes a request whose result and errors need no handling here: each of its three callbacks
 * leaves all state unchanged.
 */
package gallenex;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class MyStuffResultCallback extends ErrorCallback {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        ApiResponse response = (ApiResponse) obj;
    }
}
