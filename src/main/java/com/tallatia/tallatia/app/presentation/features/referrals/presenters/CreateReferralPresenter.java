/*
 * Drives a referral-link screen through an ItemView. On start it either requests a referral link
 * from the referral repository or, when a summary is already held, shows that summary's link as
 * the subtitle. In invite mode it also fetches a profile. Each request subscribes on
 * subscribeScheduler, observes on observeScheduler and goes to a callback built with this
 * presenter, which can reach the presenter's public fields. setEditable has to be called before
 * onStart for invite mode to apply in that pass. Removing an item or refreshing resets
 * callOutInProgress and finished so the screen accepts new actions.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.ReferralStatus;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.invitation.ui.MultiActionHandler;
import app.referral.ReferralRepository;
import app.referrals.callbacks.CreateReferralLinkCallback;
import app.referrals.callbacks.CreateReferralResultCallback;
import app.referrals.callbacks.CreateReferralRetryCallback;
import app.sharing.ItemPresenter;
import app.sharing.ItemView;
import callout.referral.ReferralCallOutFilter;
import util.AppUtils;

import java.util.concurrent.TimeUnit;

import callout.CallOutRepository;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.schedulers.Schedulers;

public class CreateReferralPresenter extends BasePresenter<ItemView> implements ItemPresenter {

    /**
     * All four flags start false, and onStart sets loading to true before each request it makes.
     */
    public boolean loading = false, callOutInProgress = false, finished = false, inviteMode = false;

    public final ReferralRepository referralApi;
    public final ItemList store;
    public final CallOutRepository router;
    public final ReferralCallOutFilter tracker;
    /**
     * Starts null and is not assigned in this class; onStart, showError and showLoading all check
     * it before reading the link.
     */
    public ReferralStatus referralSummary;

    public CreateReferralPresenter(@NonNull CallOutRepository router, @NonNull ReferralRepository referralApi, @NonNull ItemList store, ReferralCallOutFilter tracker) {
        super();
        this.referralApi = referralApi;
        this.store = store;
        this.router = router;
        this.tracker = tracker;
    }

    @Override public final void onStart() {
        super.onStart();

        // With no summary a new link request is made; otherwise the held link is shown and no
        // network call happens.
        if (this.referralSummary == null) {
            loading = true;
            CreateReferralResultCallback callback = new CreateReferralResultCallback(this);
            // Each request gets its own id from AppUtils.generateUniqueFileName, so the link and
            // profile calls in one onStart use separate ids.
            String uniqueId = AppUtils.generateUniqueFileName();
            referralApi.getReferralLink(uniqueId)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(callback);
            // Ties the callback's subscription to the view-scoped disposables held by the base
            // presenter.
            addViewDisposable(callback);
            // Runs right after the request is subscribed, so the retry callback fires about 500 ms
            // later whether or not the request has finished.
            scheduleRetry();
        } else {
            view.showSubtitle(referralSummary.getReferralLink());
        }

        // This check does not depend on the branch above: with inviteMode true and no summary, two
        // requests start in the same call.
        if (this.inviteMode) {
            view.showRetry();
            // profileRepository comes from the base class; when it is null, invite mode only calls
            // showRetry.
            if (profileRepository != null) {
                loading = true;
                CreateReferralLinkCallback callback = new CreateReferralLinkCallback(this);
                String uniqueId = AppUtils.generateUniqueFileName();
                profileRepository.fetchProfile(uniqueId)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(callback);
                addViewDisposable(callback);


                // Schedule retry logic
                scheduleRetry();
            }
        } else {
            // Outside invite mode the empty state is shown even when a summary exists.
            view.showEmptyState();
        }
    }

    @Override
    public final void setEditable(boolean inviteMode) {
        // Read only in onStart, so a change takes effect at the next start.
        this.inviteMode = inviteMode;
    }

    @Override
    public final boolean isEditable() {
        // isEditable reports the call-out flag, and setSelectable writes that same flag; inviteMode
        // is written only through setEditable.
        return callOutInProgress;
    }

    @Override
    public final void setSelectable(boolean selectable) {
        this.callOutInProgress = selectable;
    }

    public final void scheduleRetry() {
        // The delayed empty observable completes after about 500 ms on the computation scheduler
        // and delivers to the main thread; this subscription is not added to viewDisposables.
        ObservableEmpty.INSTANCE.delay(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateReferralRetryCallback(this));
    }

    @Override public final void onResume() {
        super.onResume();

        CompositeDisposable disposables = viewDisposables;
        // A 100 ms timer observed on observeScheduler runs a MultiActionHandler built with this
        // presenter; adding the observer to viewDisposables cancels it if those are disposed
        // before it fires.
        Completable timer = Completable.timer(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(delayScheduler)
                .observeOn(observeScheduler);
        CallbackCompletableObserver timerObserver = new CallbackCompletableObserver(new MultiActionHandler(9, this));
        timer.subscribe(timerObserver);
        disposables.add(timerObserver);
    }

    @Override public final void showError() {
        // With no summary this does nothing; otherwise the link is shown as the title.
        if (referralSummary != null) {
            view.showTitle(referralSummary.getReferralLink());
        }
    }

    /**
     * Same guard as showError, but the link is shown as a message.
     */
    @Override public final void showLoading() {
        if (referralSummary != null) {
            view.showMessage(referralSummary.getReferralLink());
        }
    }

    @Override public final void onBackPressed() {
        // finished is set only here and is cleared by showShareSettings and refresh.
        finished = true;
    }

    /**
     * Removing the item resets callOutInProgress and finished so the screen accepts a new action after the
     * removal.
     */
    @Override public final void showShareSettings(ItemGroup item) {
        this.store.removeById(item.getIdentifier());
        callOutInProgress = false;
        finished = false;
        view.showProgress();
    }

    @Override
    public final void refresh() {
        callOutInProgress = false;
        finished = false;
        // Clears every item in the store, whereas showShareSettings removes only one by its
        // identifier.
        store.clearItems();
        view.showProgress();
        view.refresh();
    }

}
