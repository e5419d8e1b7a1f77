/*
 * Drives the My Info screen by fetching the signed-in user's profile, item list, preferences and a
 * referral link, and turning each result or ApiError into calls on the view. Every request takes
 * the current token from AppUtils and gets the io and main schedulers. Each observer is then kept
 * in the presenter's disposables. The user stored by loadProfile and the list in listRepository
 * together decide whether items are shown. refreshRequested picks how a load ends, and a
 * successful profile save clears the busy and failed flags.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.presenters;

import profile.ProfileRepository;
import profile.ReferralDataSource;

import com.tallatia.tallatia.app.data.models.SolveDorInfo;
import com.tallatia.tallatia.app.data.models.ListRepository;
import com.tallatia.tallatia.app.data.models.ReferralInfo;
import com.tallatia.tallatia.app.data.models.UserProfile;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.UpdateResult;

import userdata.StorageRepository;
import userdata.UserRepository;

import gy.b_2;
import gy.g_2;

import referral.ReferralRepository;
import referral.ReferralRepositoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import myinfo.MyInfoScreenContract;
import myinfo.MyInfoScreenView;

import support.PreferencesCallback;
import support.ReferralInteractor;
import support.UserItemsMapper;

import py.e_2;

import ty.n_2;

import utils.AppUtils;

import dao.SessionDao;
import dao.UploadDao;

import tracking.Analytics;

import account.User;

import errors.ApiError;

import observers.ResponseObserver;

import tasks.ResumeTask;

public class MyInfoScreenPresenter extends BasePresenter<MyInfoScreenView> implements MyInfoScreenContract {

    public final UserRepository requestBuilder;
    public final ListRepository listRepository;
    public final UserProfile localCache;
    public final ProfileRepository profileService;
    public final ReferralRepository referralService;
    public final Analytics analytics;
    public final UploadDao sessionStore;
    public final ReferralInteractor preferencesRepository;
    /**
     * Once set by onRefreshRequested it stays true until cancelRefresh, so every later load ends
     * with showRefreshComplete instead of setLoading(false).
     */
    public boolean refreshRequested;

    public boolean busy = false;
    /**
     * Set only by markFailed; cleared together with busy after a successful submit or profile
     * update.
     */
    public boolean failed = false;

    public MyInfoScreenPresenter(SessionDao sessionStore,
                                 StorageRepository requestBuilder,
                                 ListRepository listRepository,
                                 ReferralInteractor preferencesRepository,
                                 UserProfile localCache,
                                 ReferralDataSource referralService,
                                 ReferralRepositoryImpl profileService, Analytics analytics
    ) {
        this.sessionStore = sessionStore;
        this.requestBuilder = requestBuilder;
        this.listRepository = listRepository;
        this.preferencesRepository = preferencesRepository;
        this.localCache = localCache;
        // The field named profileService receives the ReferralDataSource argument, and
        // referralService receives the ReferralRepositoryImpl argument; updateProfile and
        // shareReferralLink call through these fields as assigned here.
        this.profileService = referralService;
        this.referralService = profileService;
        this.analytics = analytics;
    }

    @Override
    public final void openProfileEditor() {
        view.showProfileEditor();
    }

    @Override
    public final void refreshView() {
        // Same ending as an empty item load: a pending refresh is reported complete, otherwise the
        // loading indicator is simply turned off.
        if (refreshRequested) {
            view.showRefreshComplete();
        } else {
            view.setLoading(false);
        }
    }

    @Override
    public final void onStateChanged(User newState) {
        // The base class runs first, so the item visibility below is decided after it has handled
        // the new state.
        super.onStateChanged(newState);

        if (view != null) {
            if (hasUserItems()) {
                view.showUserItems();
            } else {
                view.showNoUserItems();
            }
        }
    }

    /**
     * True if either the inherited user reports items or the current list is non-empty; for
     * example, a user without items but a one-entry list still counts as having items.
     */
    public final boolean hasUserItems() {
        return user.hasItems() ||
                !listRepository.getCurrent().getItems().isEmpty();
    }

    public final void loadUserItems() {
        // The mapper gets 0 and this presenter; the list it produces arrives in onResult below.
        g_2 source = new n_2<>(new UserItemsMapper(0, this))
                .n(ioScheduler)
                .j(mainScheduler);

        ResponseObserver observer = new ResponseObserver() {
            @Override
            public final void onStarted() {

            }

            @Override
            public final void onResult(Object event) {
                List items = (List) event;

                // A non-empty list goes straight to showItemsUpdated without touching the loading
                // indicator; only an empty result falls back to the refresh flag.
                if (AppUtils.hasEntries(items)) {
                    view.showItemsUpdated();
                } else if (refreshRequested) {
                    view.showRefreshComplete();
                } else {
                    view.setLoading(false);
                }
            }

            @Override
            public final void onFailure(ApiError e) {
                // The loading or refresh indicator is ended before the error is shown, so a failed
                // load never leaves it running.
                if (refreshRequested) {
                    view.showRefreshComplete();
                } else {
                    view.setLoading(false);
                }
                view.showError(e);
            }
        };

        source.a(observer);
        addDisposable(observer);
    }

    @Override
    public final void onRefreshRequested() {
        refreshRequested = true;
        loadUserItems();
    }

    @Override
    public final void showSpinner() {
        view.showSpinnerIndicator();
    }

    @Override
    public final void loadProfile() {
        ResponseObserver observer = new ResponseObserver() {
            @Override
            public final void onStarted() {

            }

            @Override
            public final void onResult(Object event) {

                User user = (User) event;
                // The local variable shadows the field, so the outer instance is named explicitly;
                // it must be stored before hasUserItems runs because that check reads this field.
                MyInfoScreenPresenter.this.user = user;

                view.displayUser(user);

                if (hasUserItems()) {
                    view.showUserItems();
                } else {
                    view.showNoUserItems();
                }
            }

            @Override
            public final void onFailure(ApiError e) {
                view.showError(e);
            }
        };

        String token = AppUtils.getToken();
        requestBuilder.getProfile(token, "Get Profile")
                .n(ioScheduler)
                .j(mainScheduler)
                .a(observer);

        addDisposable(observer);
    }

    @Override
    public final void openSettings() {
        view.openSettingsScreen();
    }

    @Override
    public final void showLoading() {
        view.setLoading(true);
    }

    @Override
    public final void openPhotoPicker() {
        view.openPhotoPickerScreen();
    }

    @Override
    public final void openRecovery() {
        view.showRecoveryScreen();
    }

    @Override
    public final void openDeleteDialog() {
        view.showDeleteDialog();
    }

    @Override
    public final void updateItemList() {

        // Nothing is shown when neither source has items; when only the user reports items but the
        // list is empty, showNoItems is called.
        if (hasUserItems()) {
            ArrayList items = listRepository.getCurrent().getItems();

            if (items.isEmpty()) {
                view.showNoItems();
            } else {
                view.showItems(items);
            }
        }
    }

    @Override
    public final void openInvite() {

        view.openInviteScreen();
    }

    @Override
    public final void onSubmitted(SolveDorInfo updated) {
        // The cache takes the content of the submitted data before the flags are cleared and the
        // profile is redrawn.
        localCache.update(updated.getContent());

        busy = false;
        failed = false;

        view.renderProfile();
    }

    @Override
    public final boolean isBusy() {
        return busy;
    }

    @Override
    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public final void updateProfile(String displayName) {
        // Progress is shown before the request starts; both outcomes below hide it.
        view.showProgress();

        String token = AppUtils.getToken();

        g_2 observable = profileService.updateProfile(displayName, token)
                .n(ioScheduler)
                .j(mainScheduler);

        ResponseObserver observer = new ResponseObserver() {
            @Override
            public final void onStarted() {

            }

            @Override
            public final void onResult(Object event) {

                // The cast result is not read further; success is handled by refreshing the cache
                // and redrawing.
                UpdateResult result = (UpdateResult) event;

                view.hideProgress();

                busy = false;
                failed = false;

                localCache.refresh();
                view.renderProfile();
                view.finishEditing();
            }

            @Override
            public final void onFailure(ApiError e) {
                // On failure busy and failed keep their current values, unlike the success path.
                view.hideProgress();
                view.showError(e);
            }
        };

        observable.a(observer);

        addDisposable(observer);
    }

    @Override
    public final void navigateBack() {
        view.close();
    }

    @Override
    public final void openAbout() {
        view.showAbout();
    }

    @Override
    public final void openLogout() {
        view.showLogoutDialog();
    }

    @Override
    public final void onResume() {
        // The base resume runs before any request is started here.
        super.onResume();

        loadProfile();

        g_2 preferencesSource = apiService.getUserPreferences(AppUtils.getToken(), "Get User Preferences")
                .n(ioScheduler)
                .j(mainScheduler);
        // The preferences result is handled by PreferencesCallback, which is given this presenter.
        PreferencesCallback preferencesCallback = new PreferencesCallback(this);
        preferencesSource.a(preferencesCallback);
        addDisposable(preferencesCallback);

        if (view.shouldShowTutorial()) {
            view.showTutorial();
        }

        // The initial load is requested only if the view reports that no items have been loaded
        // yet.
        if (!view.hasLoadedItems()) {
            view.requestInitialLoad();
        }

        // Runs the resume task after a 50 ms delay
        b_2 timer = b_2.g(50, TimeUnit.MILLISECONDS)
                .f(computationScheduler)
                .b(mainScheduler);
        // The resume task gets 11 and this presenter, and it runs on the main scheduler once the
        // timer fires.
        e_2 resumeObserver = new e_2(new ResumeTask(11, this));
        timer.d(resumeObserver);
        // Unlike the other observers, this one is added directly to disposables instead of going
        // through addDisposable.
        disposables.a(resumeObserver);
    }

    @Override
    public final void openHelp() {
        view.showHelp();
    }

    @Override
    public final void openEditPhoto() {
        view.openEditPhotoScreen();
    }

    @Override
    public final void cancelRefresh() {
        refreshRequested = false;
    }

    @Override
    public final void markFailed() {
        failed = true;
    }

    @Override
    public final void reloadItems() {
        loadUserItems();
    }

    @Override
    public final void shareReferralLink() {
        // The event is logged before the token is read or the request is made, so it is recorded
        // even if the request fails.
        analytics.logEvent("referral_link_share_my_info");

        String token = AppUtils.getToken();

        g_2 source = referralService.getReferralLink(token)
                .n(ioScheduler)
                .j(mainScheduler);

        ResponseObserver observer = new ResponseObserver() {
            @Override
            public final void onStarted() {

            }

            @Override
            public final void onResult(Object event) {
                ReferralInfo info = (ReferralInfo) event;

                view.hideProgress();
                view.showReferralLink(info.getLink());

            }

            @Override
            public final void onFailure(ApiError e) {
                view.hideProgress();
                view.showError(e);
            }
        };

        source.a(observer);
        addDisposable(observer);

        // Progress is shown only after the observer has been subscribed; both onResult and
        // onFailure hide it again.
        view.showProgress();
    }
}
