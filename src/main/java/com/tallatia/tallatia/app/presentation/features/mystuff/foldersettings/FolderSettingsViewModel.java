/*
 * Holds state for a folder settings screen. The folder and user come from a SavedStateHandle at
 * construction and are written back on pause, so they survive recreation. onCreate starts a rename
 * request for the folder token, handled by FolderSettingsCallback, then loads the user profile,
 * whose emissions replace the user field. The screen reacts to the SingleLiveEvent fields, and
 * onResume fires refreshEvent each time.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

import analytics.AnalyticsTracker;
import app.foldersettings.FolderSettingsCallback;
import logging.Logger2;
import observers.Observer;
import app.profile.ProfileService;
import app.data.folder.ItemApi;
import app.callbacks3.SettingsStore;
import io.reactivex.Observable;
import app.models.User;
import util.AppUtils;

import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;

public class FolderSettingsViewModel extends BaseMVVMViewModel {
    public final SingleLiveEvent<Void> showLoadingEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showErrorEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    /** The branding row was tapped: the screen opens the folder branding settings. */
    public final SingleLiveEvent<Void> openBrandingEvent = new SingleLiveEvent<>();
    /** A setting needs a higher plan: the screen offers the upgrade. */
    public final SingleLiveEvent<Void> showUpgradeEvent = new SingleLiveEvent<>();
    /** The interactions row was tapped: the screen opens the comments/reactions settings. */
    public final SingleLiveEvent<Void> openInteractionsEvent = new SingleLiveEvent<>();
    public final SavedStateHandle savedStateHandle;
    public Folder2 folder;
    /**
     * Replaced by each profile fetchUser emits; otherwise holds the value restored from saved
     * state, possibly null.
     */
    public User user;
    @Inject
    public ProfileService folderRepository;
    @Inject
    public ItemApi userRepository;
    @Inject
    public SettingsStore permissionRepository;
    @Inject
    public AnalyticsTracker sharingService;
    public boolean isFetchingUser;
    public BrandingContainer ownerFolder;

    /**
     * A null handle leaves folder and user null, so onCreate's folder.getToken() needs a handle
     * carrying key_parcel_folder.
     */
    public FolderSettingsViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;

        if (savedStateHandle != null) {
            folder = (Folder2) savedStateHandle.get("key_parcel_folder");
            user = (User) savedStateHandle.get("key_parcel_user");
        }
    }

    @Override
    public void onCreate() {
        // flagStates belongs to the base class and is set true before either request starts.
        flagStates.setValue(true);
        // Each call generates a fresh name with AppUtils.generateUniqueFileName; results arrive on
        // ioScheduler while the subscription itself runs on computationScheduler.
        Observable request = userRepository.renameItem(folder.getToken(), AppUtils.generateUniqueFileName())
                .observeOn(ioScheduler)
                .subscribeOn(computationScheduler);
        FolderSettingsCallback callback = new FolderSettingsCallback(this);
        request.subscribe(callback);
        // Registered with the base class so this subscription is tracked with the view model's
        // other disposables.
        addClearDisposable(callback);
        fetchUser();
    }

    public void fetchUser() {
        Logger2.log("UpdateUserProfile: fetchUser in folder settings");
        Observable request = folderRepository.observeProfile(AppUtils.generateUniqueFileName(), "Get Profile")
                .subscribeOn(computationScheduler)
                .observeOn(ioScheduler);
        Observer<User> observer = new Observer<User>() {
            @Override
            public void onNext(@NonNull User user) {
                FolderSettingsViewModel.this.user = user;
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        request.subscribe(observer);
        addClearDisposable(observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event carries no data; setting null only signals the screen to refresh on every
        // resume.
        refreshEvent.setValue(null);
    }

    @Override
    public void onPaused() {
        // Without a handle nothing is saved, matching the constructor, which restores nothing in
        // that case.
        if (savedStateHandle != null) {
            savedStateHandle.set("key_parcel_folder", folder);
            savedStateHandle.set("key_parcel_user", user);
        }
    }
}
