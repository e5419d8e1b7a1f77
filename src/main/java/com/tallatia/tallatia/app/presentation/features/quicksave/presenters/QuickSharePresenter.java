/*
 * Drives the quick share flow for a FolderDetailView. The activity first copies the share intent
 * into fields through setters: setHeaderTitle fills shareText, setPlaceholder fills title,
 * setSubtitleText and addItems fill sharedItems, and showRename fills mimeType. hideFab then sends
 * the share to one of the view's save dialogs. showAddDialog checks the login and exchanges a
 * session token, or sends the view to sign in. showFab resets the view, which leads to the
 * dependency setters and the version check in dismissMenu. profileRepository, subscribeScheduler,
 * observeScheduler, view and the disposable helpers are not declared here, so they come from
 * BasePresenter.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.presenters;

import androidx.annotation.NonNull;

import app.account2.AccountRepository;

import analytics.AnalyticsTracker;

import auth.AuthTokenStore;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.Result;

import folderview2.FolderDetailView;
import folderview2.FolderPickerView;

import api.errors.ErrorResponse;

import app.quicksave.QuickShareUserPreferences;
import app.data.folder.ItemApi;

import java.util.ArrayList;
import java.util.List;

import app.organization2.OrganizationRepository;

import app.profile.ProfileService;

import app.quicksave.QuickShareLoadObserver;
import app.quicksave.QuickShareQuotaObserver;
import app.quicksave.QuickShareUserObserver;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import com.tallatia.tallatia.app.presentation.base.MultiCallback;

import io.reactivex.schedulers.Schedulers;

import app.network.session.UserSessionSource;

import app.callbacks3.SettingsStore;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.network.redirect.UpdateRepository;

import util.AppUtils;

public class QuickSharePresenter extends BasePresenter<FolderDetailView> implements FolderPickerView {

    public final UserSessionSource uploader;
    public final AnalyticsTracker localStore;
    public final UpdateRepository appInfoRepository;
    public final AccountRepository sessionManager;
    public String mimeType;
    public String shareText;
    public String title;
    public ProfileService featureRouter;
    public SpecialFoldersInfo tallatiaModel;
    public SettingsStore tallatiaRepository;
    public OrganizationAccessChecker draft;
    public ItemApi userRepository;
    /**
     * Starts empty. setSubtitleText appends one URI, while addItems replaces the whole list. When
     * both run, as in the activity's refreshFolders, the single stream URI is discarded.
     */
    public List<String> sharedItems = new ArrayList<>();
    public OrganizationRepository settings;
    /**
     * Set only by finishSelection and never reset here. The activity checks it through
     * hasSelection and ignores clipboard events once it is true.
     */
    public boolean accountValidated = false;

    public QuickSharePresenter(@NonNull UserSessionSource uploader,
                               @NonNull AnalyticsTracker localStore, @NonNull UpdateRepository appInfoRepository, @NonNull AccountRepository sessionManager) {
        this.uploader = uploader;
        this.localStore = localStore;
        this.appInfoRepository = appInfoRepository;
        this.sessionManager = sessionManager;
    }

    @Override
    public final void dismissMenu() {
        QuickShareQuotaObserver observer = new QuickShareQuotaObserver(this);
        String prevVersionName = profileRepository.getString("last_run_app_version");
        // A freshly generated unique name is sent as the device id, together with the version
        // stored under last_run_app_version.
        String deviceId = AppUtils.generateUniqueFileName();
        appInfoRepository.checkAppVersion(deviceId, prevVersionName)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(observer);
        addViewDisposable(observer);
    }

    @Override
    public final void showAddDialog() {
        // When logged in, the auth token is copied into AuthTokenStore before the exchange request
        // is built. When not, loading is hidden and dismissPicker is called; in the activity that
        // opens the sign-in fragment.
        if (sessionManager.isLoggedIn()) {
            AuthTokenStore.setAuthToken(sessionManager.getAuthToken());
            view.showLoading();
            String uniqueFileName = AppUtils.generateUniqueFileName();
            io.reactivex.Observable observable = uploader.exchangeSessionToken(uniqueFileName)

                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            QuickShareUserObserver observer = new QuickShareUserObserver(this);
            observable.subscribe(observer);
            addDisposable(observer);
        } else {
            view.hideLoading();
            view.dismissPicker();
        }
    }

    public final void loadBublups() {
        io.reactivex.Observable observable = tallatiaRepository
                .fetchUserProfile()
                .flatMap(new QuickShareUserPreferences(tallatiaRepository), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        QuickShareLoadObserver observer = new QuickShareLoadObserver(this);
        observable.subscribe(observer);
        addDisposable(observer);
    }

    public final void loadPendingItems() {
        Single observable = sessionManager
                .fetchAccount()
                .flatMap((Function) new MultiCallback(13, this))

                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        ErrorCallback<Result> observer = new ErrorCallback<Result>() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onSuccess(Result result) {
                view.dismissPicker();
            }

            @Override
            public final void onError(ErrorResponse errorResponse) {
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public final void showFab() {
        // showSearch pops the sign-in fragment, hideLoader runs the biometric check, and
        // clearResults injects dependencies and starts the version check.
        view.showSearch();
        view.hideLoader();
        view.clearResults();
    }

    @Override
    public final void hideFab() {
        if (AppUtils.isNotEmpty(sharedItems)) {
            // The named-item dialog needs exactly one URI, non-blank text and an image type. For
            // example, one photo shared with text "hi" goes to showNamedItem(title, "hi", uri),
            // while two photos fall through to shareWithMembers.
            if (sharedItems.size() == 1 && AppUtils.isNotBlank(shareText)
                        && AppUtils.isNotBlank(mimeType)
                        && mimeType.contains("image")) {
                String imageUri = sharedItems.get(0);
                view.showNamedItem(title, shareText, imageUri);
            } else {
                // A null type means the activity matched no category, for example text/plain; the
                // URIs still go to the save dialog.
                if (mimeType == null) {
                    view.shareWithMembers(mimeType, sharedItems);
                } else if (!AppUtils.isBlank(mimeType)) {
                    if (mimeType.contains("image")
                                || mimeType.contains("audio")
                                || mimeType.contains("video")
                                || mimeType.contains("application")
                                || mimeType.contains("pdf")) {
                        view.shareWithMembers(mimeType, sharedItems);
                    } else {

                        // Types are matched by substring against the Word, then PowerPoint, then
                        // Excel lists. The first match opens the dialog and returns early, so the
                        // hideLoading at the end of the method is not reached.
                        for (String wordMime : MyStuffItem.wordMimeTypes) {
                            if (mimeType.contains(wordMime)) {
                                view.shareWithMembers(mimeType, sharedItems);
                                view.hideLoading();
                                return;
                            }
                        }

                        for (String pptMime : MyStuffItem.powerPointMimeTypes) {
                            if (mimeType.contains(pptMime)) {
                                view.shareWithMembers(mimeType, sharedItems);
                                view.hideLoading();
                                return;
                            }
                        }

                        for (String excelMime : MyStuffItem.excelMimeTypes) {
                            if (mimeType.contains(excelMime)) {
                                view.shareWithMembers(mimeType, sharedItems);
                                view.hideLoading();
                                return;
                            }
                        }
                        // A type that matches no list shows nothing; only loading is hidden.
                        view.hideLoading();
                        return;
                    }
                }
            }
        } else {
            // With no URIs, a text-only share opens if either the text or the title is non-blank.
            // When both are blank, only loading is hidden.
            if (AppUtils.isNotBlank(shareText) || AppUtils.isNotBlank(title)) {
                view.openFile(title, shareText);
            }
        }
        view.hideLoading();
    }

    @Override
    public final void setPlaceholder(@NonNull String text) {
        this.title = text;
    }

    @Override
    public final void setSubtitleText(@NonNull String text) {
        // Appends, so repeated calls add to the list.
        sharedItems.add(text);
    }

    @Override
    public final void setAdapter(OrganizationRepository adapter) {
        this.settings = adapter;
    }

    @Override
    public final void setHeaderTitle(@NonNull String text) {
        this.shareText = text;
    }

    @Override
    public final void addItems(@NonNull ArrayList<String> list) {
        // The title is cleared whenever a list arrives. Because the activity calls setPlaceholder
        // before addItems, a multi-URI share loses its subject.
        this.title = "";
        // The caller's list object becomes the field itself, so later appends change that same
        // list.
        this.sharedItems = list;
    }

    @Override
    public final void showInfo(OrganizationAccessChecker draft) {
        this.draft = draft;
    }

    @Override
    public final void showMoveTarget(SpecialFoldersInfo tallatiaModel) {
        this.tallatiaModel = tallatiaModel;
    }

    @Override
    public final void showRename(@NonNull String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public final boolean hasSelection() {
        return accountValidated;
    }

    @Override
    public final void finishSelection() {
        // A one-way switch; nothing here sets it back to false.
        accountValidated = true;
    }

    @Override
    public final void setSearchResult(SettingsStore tallatiaRepository) {
        this.tallatiaRepository = tallatiaRepository;
    }

    @Override
    public final void setPickerHandler(ProfileService featureRouter) {
        this.featureRouter = featureRouter;
    }

    @Override
    public final void setListener(ItemApi userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public final void clearFilters() {
        // Only starts loadBublups, which relies on tallatiaRepository having been set through
        // setSearchResult first.
        loadBublups();
    }
}
