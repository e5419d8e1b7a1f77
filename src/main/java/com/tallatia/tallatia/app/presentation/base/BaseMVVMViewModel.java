package com.tallatia.tallatia.app.presentation.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import api.errors.ErrorResponse;
import app.errors.ErrorMapper;

/**
 * Base view model that follows a lifecycle owner: clear disposables live until onCleared, pause
 * disposables are dropped at every pause and recreated at resume.
 */
public abstract class BaseMVVMViewModel extends ViewModel implements LifecycleObserver {
    public k00.l_2 ioScheduler;
    public k00.l_2 mainScheduler;
    public k00.l_2 computationScheduler;

    public f20.f0_2 ioDispatcher;
    public f20.f0_2 mainDispatcher;

    public final n00.a_2 clearDisposables = new n00.a_2();
    public n00.a_2 pauseDisposables = new n00.a_2();

    public final SingleLiveEvent<ErrorResponse> specialErrors = new SingleLiveEvent<>();
    public final SingleLiveEvent<ErrorResponse> errors = new SingleLiveEvent<>();
    public final SingleLiveEvent<ErrorResponse> warnings = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> flagStates = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> boolStates = new SingleLiveEvent<>();

    @Override
    public void onCleared() {
        if(!clearDisposables.w)
            clearDisposables.dispose();

        if(!pauseDisposables.w)
            pauseDisposables.dispose();
    }

    /**
     * Adds are ignored once the container is disposed, so a subscription made after clearing is
     * silently not tracked.
     */
    public final void addClearDisposable(@NonNull n00.b_2 disposable) {
        if (!clearDisposables.w)
            clearDisposables.a(disposable);
    }

    public final void addPauseDisposable(@NonNull n00.b_2 disposable) {
        if (!pauseDisposables.w)
            pauseDisposables.a(disposable);
    }

    public final void postError(@NonNull Exception e) {
        final ErrorResponse errorResponse = ErrorMapper.fromException(e);
        // Status code 7906 goes to a separate event stream so observers can treat it apart from
        // ordinary errors.
        if(errorResponse.getStatusCode() == 7906)
            specialErrors.i(errorResponse);
        else
            errors.i(errorResponse);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {}

    /**
     * Subclass onPaused runs before the pause subscriptions are disposed, so it can still use
     * them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        onPaused();
        if(!pauseDisposables.w)
            pauseDisposables.dispose();
    }

    public abstract void onPaused();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if(pauseDisposables == null || pauseDisposables.w)
            pauseDisposables = new n00.a_2();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {}
}
