/*
 * Base view model that keeps RxJava subscriptions in two containers: one lives until onCleared,
 * the other is disposed on each pause and rebuilt on resume. The schedulers and two of the
 * dispatchers are left for the host fragment to set. Exceptions are mapped to ErrorResponse and
 * posted to one-shot error events.
 */
package com.tallatia.tallatia.app.presentation.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorMapper;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class BaseMVVMViewModel extends ViewModel implements LifecycleObserver {
    /**
     * Filled by BaseDialogFragment.setSchedulers and null until then.
     */
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;
    public Scheduler computationScheduler;

    /**
     * Null until BaseDialogFragment.setDispatchers runs.
     */
    public CoroutineDispatcher backgroundDispatcher;
    public CoroutineDispatcher mainDispatcher;
    /** Dispatcher for CPU work such as sorting and filtering lists; screens may replace it. */
    public CoroutineDispatcher computationDispatcher = Dispatchers.getDefault();

    /**
     * Lives until onCleared; being final, it is never rebuilt.
     */
    public final CompositeDisposable clearDisposables = new CompositeDisposable();
    /**
     * Rebuilt in onResume after onPause has disposed it.
     */
    public CompositeDisposable pauseDisposables = new CompositeDisposable();

    public final SingleLiveEvent<ErrorResponse> specialErrors = new SingleLiveEvent<>();
    public final SingleLiveEvent<ErrorResponse> errors = new SingleLiveEvent<>();
    public final SingleLiveEvent<ErrorResponse> warnings = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> flagStates = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> boolStates = new SingleLiveEvent<>();

    @Override
    public void onCleared() {
        if(!clearDisposables.isDisposed())
            clearDisposables.dispose();

        if(!pauseDisposables.isDisposed())
            pauseDisposables.dispose();
    }

    public final void addClearDisposable(@NonNull Disposable disposable) {
        // After onCleared the container is disposed, so the disposable is neither added nor
        // disposed here.
        if (!clearDisposables.isDisposed())
            clearDisposables.add(disposable);
    }

    /** Tracks the subscription until onCleared (same container as addClearDisposable). */
    public final void addDisposable(@NonNull Disposable disposable) {
        addClearDisposable(disposable);
    }

    public final void addPauseDisposable(@NonNull Disposable disposable) {
        // Between a pause and the next resume the container is disposed, so the disposable is not
        // tracked.
        if (!pauseDisposables.isDisposed())
            pauseDisposables.add(disposable);
    }

    public final void postError(@NonNull Exception e) {
        final ErrorResponse errorResponse = ErrorMapper.fromException(e);
        // Status code 7906 goes to specialErrors; every other code goes to errors.
        if(errorResponse.getStatusCode() == 7906)
            specialErrors.post(errorResponse);
        else
            errors.post(errorResponse);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // The subclass hook runs first, while the pause subscriptions are still live.
        onPaused();
        if(!pauseDisposables.isDisposed())
            pauseDisposables.dispose();
    }

    public abstract void onPaused();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Recreated only when null or disposed, so a resume without a pause keeps the current
        // container.
        if(pauseDisposables == null || pauseDisposables.isDisposed())
            pauseDisposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {}
}
