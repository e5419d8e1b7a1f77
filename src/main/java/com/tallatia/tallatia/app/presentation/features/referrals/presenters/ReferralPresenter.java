/*
 * Drives the referral screen through a PermissionListView. Each onResume shows loading and starts
 * two requests, a profile fetch and the referral list. Each request has its own id and a callback
 * built with this presenter, and both are tied to the view disposables. showFilter dismisses a
 * call-out group through the CallOutRepository; on success it resets the flags, clears the store
 * and refreshes the view, and on failure it shows the error. Several PermissionView methods simply
 * forward to one view method.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import java.util.concurrent.TimeUnit;

import app.sharing.PermissionListView;
import app.sharing.PermissionView;

import callout.CallOutRepository;

import app.referrals.callbacks.ReferralCallback;
import app.referrals.callbacks.ReferralListCallback;

import util.AppUtils;

import callout.referral.ReferralCallOutFilter;

import app.referral.ReferralRepository;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

import app.callbacks3.CallbackAdapter;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the referral screen; callOutInProgress is the call-out flag and finished is set on
 * back press.
 */
public class ReferralPresenter extends BasePresenter<PermissionListView> implements PermissionView {

    public boolean callOutInProgress = false, finished = false;

    public final ReferralRepository referralApi;
    public final ItemList store;
    public final CallOutRepository router;
    public final ReferralCallOutFilter tracker;

    public ReferralPresenter(@NonNull CallOutRepository router, @NonNull ReferralRepository referralApi, @NonNull ItemList store, @NonNull ReferralCallOutFilter tracker) {
        super();
        this.tracker = tracker;
        this.store = store;
        this.router = router;
        this.referralApi = referralApi;
    }

    /**
     * Static so it can be called with any presenter; the observer joins that presenter's
     * viewDisposables, so disposing them within 50 ms stops the CallbackAdapter from running.
     */
    public static void scheduleRetry(ReferralPresenter presenter) {
        CompositeDisposable disposables = presenter.viewDisposables;
        Completable timer = Completable.timer(50L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(presenter.delayScheduler)
                .observeOn(presenter.observeScheduler);
        CallbackCompletableObserver timerObserver = new CallbackCompletableObserver(new CallbackAdapter(10, presenter));
        timer.subscribe(timerObserver);
        disposables.add(timerObserver);
    }

    @Override public final void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so returning to the screen reloads both the
        // profile and the referral list.
        view.showLoading();

        ReferralCallback callback = new ReferralCallback(this);
        String uniqueId = AppUtils.generateUniqueFileName();
        profileRepository.fetchProfile(uniqueId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(callback);
        addViewDisposable(callback);

        ReferralListCallback referralsCallback = new ReferralListCallback(this);
        // A fresh id for the second request, so the two calls get separate ids.
        uniqueId = AppUtils.generateUniqueFileName();
        referralApi.getReferrals(uniqueId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(referralsCallback);
        addViewDisposable(referralsCallback);
    }

    /**
     * finished is cleared again by showFilter's success path and by showShareSettings.
     */
    @Override public final void onBackPressed() { finished = true; }

    @Override public final void showFilter(String query) {
        // Loading is shown before the request, and both callback paths hide it again.
        view.showLoading();
        String uniqueId = AppUtils.generateUniqueFileName();
        Observable single = router.dismissCallOutGroup(query, uniqueId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        ErrorCallback<Result> callback = new ErrorCallback<Result>() {
            @Override public final void onStart() {}

            @Override public final void onSuccess(@NonNull Result data) {
                view.hideLoading();
                // After hiding loading, success resets both flags, clears the whole store, shows
                // progress and refreshes the view.
                callOutInProgress = false;
                finished = false;
                store.clearItems();
                view.showProgress();
                view.refresh();
            }

            @Override public final void onError(ErrorResponse errorResponse) {
                view.hideLoading();
                // On failure the flags and store are left unchanged; only the error response is
                // passed to the view.
                view.showError(errorResponse);
            }
        };
        single.subscribe(callback);
        addViewDisposable(callback);
    }

    @Override
    public final boolean isCallOutInProgress() {
        // isCallOutInProgress and setCallOutInProgress use the same callOutInProgress field as
        // showShareSettings.
        return callOutInProgress;
    }

    @Override
    public final void setCallOutInProgress(boolean inProgress) {
        callOutInProgress = inProgress;
    }

    @Override public final void clearPermissions() {
        view.showReferralProgram();
    }

    @Override
    public final void showAddMember() {
        view.showEmpty();
    }

    @Override
    public final void hideAddMember() {
        view.onAcceptInvite();
    }

    @Override
    public final void showNoPermission() {
        view.onDeclineInvite();
    }

    @Override public final void refresh() {
        // Only calls view.isLoading; it does not reset flags or clear the store.
        view.isLoading();
    }

    @Override public final void showShareSettings(ItemGroup item) {
        // Removes only the item with this identifier and resets both flags; unlike showFilter's
        // success path, it does not call view.refresh.
        this.store.removeById(item.getIdentifier());
        callOutInProgress = false;
        finished = false;
        view.showProgress();
    }
}
