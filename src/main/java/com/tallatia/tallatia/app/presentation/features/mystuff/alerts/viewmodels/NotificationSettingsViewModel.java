/*
 * Keeps a folder's notification settings (the folder, whether notifications are muted and whether
 * mentions are allowed) across process death. The constructor restores them from the
 * SavedStateHandle and onPaused writes them back under the same keys. The SingleLiveEvent fields
 * carry one-off signals to the observing screen.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.alerts.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.data.folder.ItemApi;

public class NotificationSettingsViewModel extends BaseMVVMViewModel {
    public final SavedStateHandle savedState;
    public ItemApi settingsStore;
    public Folder2 folder;
    public boolean notificationsMuted;
    public boolean allowMentions;

    public final SingleLiveEvent<Void> resetSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Folder2> folderSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> mutedSignal = new SingleLiveEvent<>();
    /** The muted flag as last set from the mute switch. */
    public final SingleLiveEvent<Boolean> mutedState = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> allowMentionsSignal = new SingleLiveEvent<>();
    /** Result handed back to the parent (put in its arguments as key_bundle_result) before the dialog closes. */
    public final SingleLiveEvent<android.os.Bundle> resultSignal = new SingleLiveEvent<>();

    public NotificationSettingsViewModel(SavedStateHandle savedState) {
        this.savedState = savedState;

        // Read without a contains check, so folder is null when the key is absent, and onPaused
        // then calls copy on it.
        folder = (Folder2) savedState.get("key_parcel_folder");

        // Both flags keep their default false when their key was never saved.
        if (savedState.contains("AreNotificationsMuted")) {
            notificationsMuted = (Boolean) savedState.get("AreNotificationsMuted");
        }

        if (savedState.contains("AllowUserMentions")) {
            allowMentions = (Boolean) savedState.get("AllowUserMentions");
        }
    }

    @Override
    public final void onPaused() {
        // A copy is stored, so later changes to folder don't alter the saved entry.
        savedState.set("key_parcel_folder", folder.copy());
        savedState.set("AreNotificationsMuted", notificationsMuted);
        savedState.set("AllowUserMentions", allowMentions);
    }
}
