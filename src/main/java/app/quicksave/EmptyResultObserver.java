/*
 * Completion callback that reacts to nothing: success only casts the item to Result, and error and
 * start do nothing.
 */
package app.quicksave;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.mystuff.data.Result;

public final class EmptyResultObserver extends ErrorCallback {

    @Override
    public void onSuccess(Object item) {
        Result result = (Result) item;
    }

    @Override
    public void onError(ErrorResponse error) {}

    @Override
    public void onStart() {

    }
}
