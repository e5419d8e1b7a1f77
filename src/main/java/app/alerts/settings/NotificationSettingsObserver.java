package app.alerts.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.viewmodels.NotificationSettingsViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import io.reactivex.observers.DisposableObserver;

/**
 * Result of saving a folder's notification settings from the mute dialog: on success the view
 * model's folder takes the saved values and is handed back to the parent, on failure the error is
 * posted to the view model.
 */
public final class NotificationSettingsObserver extends DisposableObserver<Object> {
    public final NotificationSettingsViewModel viewModel;

    public NotificationSettingsObserver(@NonNull NotificationSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(@NonNull Object result) {
        Folder2 folder = viewModel.folder;
        folder.setNotificationMuted(viewModel.notificationsMuted);
        // Mentions are only allowed while the folder is muted, as the dialog shows them.
        folder.setAllowMentionNotification(viewModel.notificationsMuted && viewModel.allowMentions);
        viewModel.folderSignal.setValue(folder);
        Bundle resultBundle = new Bundle();
        resultBundle.putParcelable("key_parcel_folder", folder);
        viewModel.resultSignal.setValue(resultBundle);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        viewModel.postError(e instanceof Exception ? (Exception) e : new Exception(e));
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
