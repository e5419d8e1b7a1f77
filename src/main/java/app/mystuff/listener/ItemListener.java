package app.mystuff.listener;

import api.errors.ErrorResponse;

import com.tallatia.tallatia.mystuff.data.Result;

import app.errors.ErrorCallback;

/**
 * Listener that drops items, resets and errors alike.
 */
public final class ItemListener extends ErrorCallback {
    @Override
    public void onNext(Object result) {
        // Only the type of the item is checked; nothing else is done with it.
        Result item = (Result) result;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(ErrorResponse response) {
    }
}
