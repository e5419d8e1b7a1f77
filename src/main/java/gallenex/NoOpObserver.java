package gallenex;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

// Does nothing for any event invoked.
public final class NoOpObserver extends ErrorCallback {
    /**
     * Used where a subscription is required but every event, including errors, is ignored.
     */
    @Override
    public final void onNext(@NonNull Object value) {
        // do nothing
    }

    @Override
    public final void onError(ErrorResponse value) {
        // do nothing
    }

    @Override
    public final void onComplete() {
        // complete requires no action
    }
}
