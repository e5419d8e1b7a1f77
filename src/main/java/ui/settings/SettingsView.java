package ui.settings;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * These are the user and lifecycle events the settings screen reports; item ids are longs.
 */
public interface SettingsView extends MvpView {
    void onBack();
    void onCancelClicked();
    void onDeleteItem(long id);
    void onEmailChanged(@NonNull String email);
    void onNameEntered(@NonNull String value);
    void onPairChanged(@NonNull String deviceKey, @NonNull String deviceName);
    void onRefresh();
    void onSaveClicked();
    void onSelectItem(long id);
    /** Completed archive: the details block (created, expires, size) is shown. */
    void showArchiveDetails();
    /** The archive is being prepared: clock icon and progress message. */
    void showInProgress();
    /** Shown when the completed archive was already downloaded or sent. */
    void showWarning();
}
