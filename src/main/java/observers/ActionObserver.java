package observers;

import androidx.annotation.NonNull;

/**
 * Runs an action when a delay (an Rx timer) fires; the timer's tick value is ignored and errors
 * are dropped.
 */
public final class ActionObserver extends Observer<Object> {

    public final Runnable action;

    public ActionObserver(@NonNull Runnable action) {
        this.action = action;
    }

    @Override
    public final void onNext(@NonNull Object tick) {
        action.run();
    }

    @Override
    public final void onComplete() {
    }
}
