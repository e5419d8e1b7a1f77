/*
 * Renders the user's plan, storage and bandwidth usage and referral bonus on a membership screen,
 * and runs the empty-trash action. fetchUser loads the profile, renders the plan and then requests
 * profile slots. loadData starts usage polling plus two requests whose observers call back into
 * this presenter. pollUsage repeatedly fetches a StorageQuota, caching it in usage and rendering
 * it, until the trash is no longer being emptied. onViewResumed redraws from the cached profile,
 * usage and quota without waiting for the network, and hideRetry empties the trash and then
 * resumes polling after ten seconds.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.presenters;

import androidx.annotation.NonNull;

import ui.views.PrimaryView;
import ui.views.DetailView;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.ReferralRewards;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import app.models.User;

import logging.Logger2;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import app.trash.TrashService;

import app.data.folder.ItemApi;

import app.profile.ProfileService;

import util.AppUtils;

import app.ralvevex.RalveVexSource;

import app.storage.StorageQuota;

import vallalor.observers.BillingStateObserver;
import vallalor.observers.BillingCountObserver;
import vallalor.observers.RalveVexObserver;

import api.errors.ErrorResponse;
import io.reactivex.schedulers.Schedulers;

public class VallaLorPresenter extends BasePresenter<DetailView> implements PrimaryView {

    public final ProfileService userRepository;
    public final ItemApi storageRepository;
    public final TrashService trashRepository;
    public final RalveVexSource settingsRepository;
    public final SpecialFoldersInfo account;

    /**
     * Holds the last quota from pollUsage so onViewResumed can redraw usage at once; it is null
     * until the first poll emits.
     */
    public StorageQuota usage;
    public ReferralRewards quota;

    public VallaLorPresenter(@NonNull ProfileService userRepository,
                                      @NonNull ItemApi storageRepository,
                                      @NonNull TrashService trashRepository,
                                      @NonNull RalveVexSource settingsRepository,
                                      @NonNull SpecialFoldersInfo account) {
        this.userRepository = userRepository;
        this.storageRepository = storageRepository;
        this.trashRepository = trashRepository;
        this.settingsRepository = settingsRepository;
        this.account = account;
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();

        renderUserState();

        if (usage != null) {
            renderUsage(usage);
        }
        if (profile != null &&
                AppUtils.isNotEmpty(profile.getEmail())) {
            view.showSubtitle(profile.getEmail());
        }
        // The local copy keeps one value for the whole block, even if the field is replaced
        // meanwhile.
        final ReferralRewards quota = this.quota;
        if (quota != null) {
            int referral = quota.getTotalAdditionalGbFromReferralRewards();
            int joining = quota.getTotalAdditionalGbFromJoiningRewards();
            // The two reward totals are added. For example, 5 GB from referrals and 10 from
            // joining gives showCount(15), and a total of zero or less shows nothing.
            int total = referral + joining;
            if (total > 0) {
                view.showCount(total);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume re-fetches the profile, while onViewResumed only redraws what is already
        // cached.
        fetchUser();
    }

    public final void pollUsage(int startTime){
        // Polls storage usage every 10 seconds until the trash is no longer being emptied
        Observable pollingTask = Observable.interval(startTime, 10L, TimeUnit.SECONDS, Schedulers.computation())
                .flatMap(v -> userRepository.observeUserByToken(AppUtils.generateRandomOpId()), false)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onNext(@NonNull Object data) {
                StorageQuota quota = (StorageQuota) data;
                // Once the trash is not being emptied the observer disposes itself, but this
                // emission still falls through to be cached and rendered. A used amount of zero or
                // less also shows the warning and disables the control.
                if (!quota.isTrashBeingEmptied()) {
                    if(quota.getDataStorageUsed() <= 0L){
                        view.showWarning();
                        view.setEnabled(false);
                    }
                    dispose();
                }
                usage = quota;
                renderUsage(quota);
            }

            @Override
            public final void onError(@NonNull ErrorResponse error) {

            }

            @Override
            public final void onComplete() {

            }
        };
        pollingTask.subscribe(callback);
        addViewDisposable(callback);
    }

    public final void fetchUser() {
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onNext(Object data) {
                User profile = (User) data;
                // Storing the profile first lets renderUserState below, and later onViewResumed
                // calls, work from it.
                onProfileReceived(profile);
                renderUserState();
                if (AppUtils.isNotEmpty(profile.getEmail())) {
                    view.showSubtitle(profile.getEmail());
                }

                // Profile slots are requested only after the profile has arrived, so the two
                // requests run in sequence rather than in parallel.
                final RalveVexObserver observer = new RalveVexObserver(VallaLorPresenter.this);
                settingsRepository.getProfileSlots(AppUtils.generateRandomOpId())
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(observer);
                addViewDisposable(observer);
            }

            @Override
            public final void onError(@NonNull ErrorResponse error) {

            }

            @Override
            public final void onComplete() {

            }
        };

        Logger2.e("UpdateUserProfile: fetchUser in membership billing");
        userRepository.observeProfile(AppUtils.generateRandomOpId(), "Get Profile")
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(callback);
        addViewDisposable(callback);
    }

    public final void renderUserState() {
        if (profile != null) {
            view.showDescription(profile.getDisplayName());

            // Managed takes precedence: a membership that is both paid and managed gets the
            // managed layout. Any upgradable paid or managed plan also calls clearSelection.
            if (profile.getMembership().isPaid() ||
                    profile.getMembership().isManaged()) {
                if (profile.getMembership().isManaged()) {
                    view.hideDivider();
                    view.showBadge();
                    view.hideWarning();
                } else {
                    view.hideDivider();
                    view.showMap();
                    view.enableActions();
                    view.showStatus(profile.getMembership().getStatus());
                    view.showTitle(profile.getMembership().getTitle());
                }

                if (profile.getMembership().isUpgradable()) {
                    view.clearSelection();
                }
            } else {
                view.clearSelection();
                view.showBadge();
                view.showLabel(profile.getMembership().getLabel());
                view.enableActions();

                // On the free path, an empty status shows a placeholder instead of the status
                // text.
                if (AppUtils.isEmpty(profile.getMembership().getStatus())) {
                    view.showPlaceholder();
                } else {
                    view.showStatus(profile.getMembership().getStatus());
                }
                view.showTitle(profile.getMembership().getTitle());
            }
        }
    }

    public final void loadData() {
        // Polling starts with no delay, and the fetchProfile and cancelUpload results go to
        // observers constructed with this presenter.
        pollUsage(0);

        final BillingCountObserver observer = new BillingCountObserver(this);
        profileRepository.fetchProfile(AppUtils.generateRandomOpId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer);
        addViewDisposable(observer);

        // The trash folder token from the account info is the argument passed to cancelUpload.
        final String trashToken = account.getTrashFolderToken();
        final BillingStateObserver stateObserver = new BillingStateObserver(this);
        storageRepository.cancelUpload(trashToken, AppUtils.generateRandomOpId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(stateObserver);
        addViewDisposable(stateObserver);
    }

    public final void renderUsage(StorageQuota quota) {
        // Each percentage is used divided by limit, times 100. For example, 80 of 100 gives 80,
        // which shows used and limit, passes the 75 threshold and goes to showRating as 80. 150 of
        // 100 gives 150, so only the used amount is shown.
        float dataUsage = ((float) quota.getDataStorageUsed() /
                (float) quota.getDataStorageLimit()) * 100;
        if (dataUsage > 100) {
            view.showDistance(quota.getDataStorageUsed());
        } else {
            view.showCoordinates(quota.getDataStorageUsed(),
                    quota.getDataStorageLimit(),
                    dataUsage);
        }

        if (dataUsage > 75) {
            view.showFooter();
        }

        // A small share such as 0.4 percent, and zero itself, are raised to 1 before showRating.
        // Negative values and values of 1 or more pass unchanged.
        if (dataUsage < 1 &&
                dataUsage >= 0) {
            dataUsage = 1;
        }
        view.showRating(dataUsage);

        float sharedUsage = ((float) quota.getDailyBandwidthUsed() /
                (float) quota.getDailyBandwidthLimit()) * 100;

        if (sharedUsage > 100) {
            view.showDuration(quota.getDailyBandwidthUsed());
        } else {
            view.showSpan(quota.getDailyBandwidthUsed(),
                    quota.getDailyBandwidthLimit(),
                    sharedUsage);
        }

        // Daily bandwidth follows the same thresholds as data storage, but crossing 75 percent
        // calls hideFooter where storage calls showFooter.
        if (sharedUsage > 75) {
            view.hideFooter();
        }

        if (sharedUsage < 1 &&
                sharedUsage >= 0) {
            sharedUsage = 1;
        }
        view.showProgress(sharedUsage);

        float webUsage = ((float) quota.getMonthlyBandwidthUsed() /
                (float) quota.getMonthlyBandwidthLimit()) * 100;
        // Monthly bandwidth uses the same 100, 75 and 1 percent thresholds with its own view
        // calls.
        if (webUsage > 100) {
            view.showDeadline(quota.getMonthlyBandwidthUsed());
        } else {
            view.showRange(quota.getMonthlyBandwidthUsed(),
                    quota.getMonthlyBandwidthLimit(),
                    webUsage);
        }

        if (webUsage > 75) {
            view.hideSpinner();
        }

        if (webUsage < 1 &&
                webUsage >= 0) {
            webUsage = 1;
        }
        view.showAmount(webUsage);
    }

    @Override
    public final void hideLoading() {
        view.showDivider();
    }

    @Override
    public final void showLoading() {
        // Restarts polling and both loadData requests, then re-fetches the profile.
        loadData();
        fetchUser();
    }

    @Override
    public final void showRetry() {
        view.showSpinner();
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        loadData();
    }

    @Override
    public final void hideRetry() {
        // The view changes before the request is sent, so it reflects the pending empty. On error
        // it is re-expanded and the error is shown.
        view.setExpanded(false);
        view.setEnabled(true);
        view.hideBanner();

        RollTokens tokens = new RollTokens();
        // The fresh RollTokens marked with markEmptyAll is the collection argument for the request
        // labelled Empty Trash.
        tokens.markEmptyAll();
        Observable cleanupTask = trashRepository.deleteCollection(tokens,
                        AppUtils.generateRandomOpId(), "Empty Trash")
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onNext(@NonNull Object data) {
                view.showWarning();
                view.setEnabled(false);
            }

            @Override
            public final void onError(@NonNull ErrorResponse error) {
                view.setExpanded(true);
                view.setEnabled(false);
                view.showError(error);
            }

            @Override
            public final void onComplete() {

            }
        };
        cleanupTask.subscribe(callback);
        addViewDisposable(callback);
        // Polling starts right after the request is subscribed, with a 10 second first delay, so
        // usage updates arrive while the trash is emptied and stop once isTrashBeingEmptied turns
        // false.
        pollUsage(10);
    }

    @Override
    public final void showEmpty() {
        view.disableActions();
    }

    @Override
    public final void showContent() {
        view.hideSummary();
    }

    @Override
    public final void showError() {
        view.showBanner();
    }
}
