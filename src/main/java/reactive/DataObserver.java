package reactive;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

/**
 * Disposable observer of a one-value request: each emitted value goes to {@link #onSuccess}.
 * Subclasses also handle the error and the completion; the owner keeps the observer with its
 * other disposables so it is disposed with the screen.
 */
public abstract class DataObserver extends DisposableObserver<Object> {
    @Override
    public final void onNext(@NonNull Object value) {
        onSuccess(value);
    }

    public abstract void onSuccess(@NonNull Object value);
}
