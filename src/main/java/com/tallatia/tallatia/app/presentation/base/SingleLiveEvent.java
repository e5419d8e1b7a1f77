package com.tallatia.tallatia.app.presentation.base;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Note that only one observer is going to be notified of changes.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
  private static final String TAG = "SingleLiveEvent";

  public final AtomicBoolean pending = new AtomicBoolean(false);

  @Override
  public final void observe(@NonNull LifecycleOwner owner,
                            @NonNull final Observer<? super T> observer) {

    // Several observers can register, but the shared pending flag lets only the first to see a
    // value receive it.
    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
    }

    // Observe through a wrapper that forwards only pending values
    super.observe(owner, new ObserverWrapper(this, 0, observer));
  }

  @Override
  public final void setValue(T t) {
    // The flag is set before dispatch so the wrapper sees the value as new.
    pending.set(true);
    super.setValue(t);
  }

  /** Fires the event without a value, for events that carry no data. Main thread only. */
  public final void call() {
    setValue(null);
  }

  /** Fires the event with the given value (null for events that carry no data). Main thread only. */
  public final void call(T t) {
    setValue(t);
  }

  /** Sends an event value from any thread (same as post). */
  public final void emit(T t) {
    post(t);
  }

  /** Sets the value on the main thread, or posts it to the main thread from any other thread. */
  public final void post(T t) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      setValue(t);
    } else {
      postValue(t);
    }
  }
}
