/*
 * Base presenter that holds a view, a user profile and RxJava subscriptions split by scope: view
 * subscriptions end on detach, and resume subscriptions end on each pause. Dependencies and
 * schedulers come in through setters, and it joins a lifecycle through setLifecycleOwner. When the
 * view is created it fetches the profile from the settings store, and each view resume tries again
 * while the profile is still null. Feature checks read preferences from the attached view.
 */
package com.tallatia.tallatia.app.presentation.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import app.errors.ErrorCallback;
import app.profile.ProfileService;
import app.callbacks3.SettingsStore;
import app.models.User;
import util.AppUtils;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends MvpView> implements LifecycleObserver, MvpPresenter<V> {

    public V view;
    public User profile;
    public ProfileService sessionService;
    public SettingsStore profileRepository;
    public Scheduler observeScheduler;
    public Scheduler subscribeScheduler;
    public Scheduler delayScheduler;
    /** The same io and main-thread schedulers as delayScheduler and observeScheduler. */
    public Scheduler ioScheduler, mainScheduler;
    /**
     * Recomputed from the view's preferences each time fetchProfile delivers a profile.
     */
    public boolean hasUpgrade;
    public CompositeDisposable viewDisposables, resumeDisposables;

    @Override
    public final void onViewDetached() {
        // Disposes both containers but leaves view set; onViewDestroyed is what clears it.
        if(viewDisposables != null && !viewDisposables.isDisposed())
            viewDisposables.dispose();

        if(resumeDisposables != null && !resumeDisposables.isDisposed())
            resumeDisposables.dispose();
    }

    @Override
    public final void setRouter(User router) {
        this.profile = router;
    }

    public final void addViewDisposable(Disposable disposable) {
        // Ignored when null, before a container exists, or after detach has disposed it.
        if (disposable != null && viewDisposables != null && !viewDisposables.isDisposed())
            viewDisposables.add(disposable);
    }

    public final void addDisposable(Disposable disposable) {
        addViewDisposable(disposable);
    }

    public final void addResumeDisposable(@NonNull Disposable disposable) {
        // Ignored before attachView, or after a pause until the next onResume builds a container.
        if(resumeDisposables != null && !resumeDisposables.isDisposed())
            resumeDisposables.add(disposable);
    }

    @Override
    public final @NonNull User getRouter() {
        return profile;
    }

    /**
     * The Scheduler argument is stored as the observe scheduler, which both profile fetches observe
     * on.
     */
    @Override
    public final void setErrorMapper(@NonNull Scheduler errorMapper) {
        this.observeScheduler = errorMapper;
        this.mainScheduler = errorMapper;
    }

    @Override
    public final void setSubscribeScheduler(@NonNull Scheduler subscribeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
    }

    @Override
    public final void setObserveScheduler(@NonNull Scheduler delayScheduler) {
        this.delayScheduler = delayScheduler;
        this.ioScheduler = delayScheduler;
    }

    @Override
    public final void detachFromLifecycle(LifecycleRegistry lifecycle) {
        lifecycle.removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // A new container for each resumed period; onPause disposes it.
        resumeDisposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if(resumeDisposables != null && !resumeDisposables.isDisposed())
            resumeDisposables.dispose();
    }

    @Override
    public void onViewCreated() {
        // Replaces any container attachView made, then starts the profile fetch, which is tracked
        // in the new one.
        viewDisposables = new CompositeDisposable();

        fetchProfile();
    }

    @Override
    public void onViewResumed() {
        // Retries the fetch while no profile has arrived, for example after an error.
        if(profile == null)
            fetchProfile();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {}

    public final void fetchProfile() {
        // Needs setDataSource first, plus the subscribe and observe schedulers for the chain
        // below.
        if(profileRepository == null) return;

        final ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onComplete() {}

            @Override
            public final void onNext(Object o) {
                onProfileReceived((User)o);
            }

            // Errors are ignored, so profile keeps its old value and onViewResumed retries while
            // it is null.
            @Override
            public final void onError(ErrorResponse errorResponse) {}
        };

        profileRepository.fetchUserProfile()
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(callback);

        // Tracked with the view, so detaching cancels an unfinished fetch.
        addViewDisposable(callback);
    }

    public void onProfileReceived(@NonNull User profile) {
        this.profile = profile;

        // Needs an attached view, because it reads the view's preferences.
        hasUpgrade = AppUtils.isCellularUploadAllowed(view.getUserPrefs());
    }

    public void onProfileLoaded() {}

    public final boolean isFeatureEnabled(@NonNull String settingsKey) {
        final PreferencesResponse user = view.getUserPrefs();

        if(user != null) {
            final PreferenceItem preferenceItem =
                    AppUtils.findSettingByKey(settingsKey, user.getGroups());

            // True unless a setting with that key holds a non-null value, which is cast to
            // boolean; a stored false gives false, and a missing user or key gives true.
            if (preferenceItem != null && preferenceItem.getCurrentValue() != null)
                return (boolean) preferenceItem.getCurrentValue();
        }
        return true;
    }

    public final void loadProfile() {
        // Needs setSettings first; results arrive on the observe scheduler.
        if(sessionService == null) return;

        final ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onComplete() {}

            @Override
            public final void onNext(Object o) {
                // Stores the profile and then calls the onProfileLoaded hook; unlike fetchProfile,
                // this does not recompute hasUpgrade.
                profile = (User) o;
                onProfileLoaded();
            }

            @Override
            public final void onError(ErrorResponse errorResponse) {}
        };

        sessionService.observeProfile(AppUtils.generateUniqueFileName(), "Get Profile")
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(callback);

        addViewDisposable(callback);
    }

    @Override
    public final void setSettings(@NonNull ProfileService profileService) {
        this.sessionService = profileService;
    }

    @Override
    public final void setDataSource(@NonNull SettingsStore profileRepository) {
        this.profileRepository = profileRepository;
    }

    @Override
    public final void setLifecycleOwner(LifecycleRegistry lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public final void attachView(@NonNull V mvpView) {
        this.view = mvpView;
        // Containers are made only when missing or disposed, so reattaching after a detach gets
        // fresh ones.
        if(viewDisposables == null || viewDisposables.isDisposed())
            viewDisposables = new CompositeDisposable();

        if(resumeDisposables == null || resumeDisposables.isDisposed())
            resumeDisposables = new CompositeDisposable();
    }

    @Override
    public final void onViewDestroyed() {
        // Clears the view first, then disposes both subscription containers.
        view = null;
        onViewDetached();
    }
}
