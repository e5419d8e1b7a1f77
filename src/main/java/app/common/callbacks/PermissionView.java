package app.common.callbacks;

import androidx.annotation.NonNull;

import app.presentation.subscribers.PreferenceDomainState;
import app.toggle.ToggleView;

/**
 * Screen contract for permissions; errors carry an int type plus a non-null message.
 */
public interface PermissionView extends ToggleView {
    void showPermissionError(int errorType, @NonNull String errorMessage);
    void hidePermissions();

    void showPermissionPicker();

    void hideError();

    void setPermissions(PreferenceDomainState item);
    void showWarning();

    void setTitle(String text);
    void showInfo();

    void hideLoading();
}
