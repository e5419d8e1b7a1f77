package observers;

import androidx.annotation.NonNull;

import io.reactivex.SingleObserver;
import io.reactivex.observers.DisposableObserver;

/**
 * A disposable observer for both Observable and Single streams: values arrive in onNext or
 * onSuccess (each forwards to the other unless overridden), errors in onFailure.
 *
 * @param <T> the emitted value
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> implements SingleObserver<T> {

  @Override
  public void onNext(@NonNull T t) {
    onSuccess(t);
  }

  /**
   * A Single's value: handed to onNext, then the stream is complete.
   */
  @Override
  public void onSuccess(@NonNull T t) {
    onNext(t);
    onComplete();
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onError(@NonNull Throwable e) {
    onFailure(e);
  }

  public abstract void onFailure(@NonNull Throwable throwable);

  /**
   * The request was given up before it answered (the screen that made it went away). Callers that
   * dispose this observer call it; subclasses release what they show while it runs (a loading
   * dialog).
   */
  public void onCancel() {
  }

  /** Disposes the observer and tells it the request was given up, if it had not ended yet. */
  public final void cancel() {
    if (!isDisposed()) {
      dispose();
      onCancel();
    }
  }
}
