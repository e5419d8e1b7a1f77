package com.tallatia.tallatia.app.presentation.features.mystuff.alerts.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.data.folder.ItemApi;

/**
 * Holds a folder's notification settings and keeps them in saved state across process recreation.
 */
public class NotificationSettingsViewModel extends BaseMVVMViewModel {
    public final SavedStateHandle savedState;
    public ItemApi settingsStore;
    public Folder2 folder;
    public boolean notificationsMuted;
    public boolean allowMentions;

    public final SingleLiveEvent<Void> resetSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Folder2> folderSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> mutedSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> allowMentionsSignal = new SingleLiveEvent<>();

    public NotificationSettingsViewModel(SavedStateHandle savedState) {
        this.savedState = savedState;

        // Read without a presence check, so the folder must always be in saved state when this is
        // constructed; onPaused dereferences it.
        folder = (Folder2) savedState.c("key_parcel_folder");

        // The flags keep their false defaults when the keys are absent.
        if (savedState.b("AreNotificationsMuted")) {
            notificationsMuted = (Boolean) savedState.c("AreNotificationsMuted");
        }

        if (savedState.b("AllowUserMentions")) {
            allowMentions = (Boolean) savedState.c("AllowUserMentions");
        }
    }

    @Override
    public final void onPaused() {
        // A copy of the folder is stored, not the live instance.
        savedState.f(folder.copy(), "key_parcel_folder");
        savedState.f(notificationsMuted, "AreNotificationsMuted");
        savedState.f(allowMentions, "AllowUserMentions");
    }
}
