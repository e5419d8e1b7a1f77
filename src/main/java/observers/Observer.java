package observers;

import androidx.annotation.NonNull;

import io.reactivex.SingleObserver;
import io.reactivex.observers.DisposableObserver;

/**
 * A disposable observer that can subscribe to both Observable and Single streams: a Single's value
 * arrives in onNext, followed by onComplete. Errors reach onError, which hands them to onFailure;
 * a subclass overrides whichever of the two it needs, and errors are dropped when it overrides
 * neither.
 *
 * @param <T> the emitted value
 */
public abstract class Observer<T> extends DisposableObserver<T> implements SingleObserver<T> {

    @Override
    public void onSuccess(@NonNull T t) {
        onNext(t);
        onComplete();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailure(e);
    }

    /**
     * Receives the stream's error when onError is not overridden; nothing happens by default.
     */
    public void onFailure(@NonNull Throwable throwable) {
    }
}
