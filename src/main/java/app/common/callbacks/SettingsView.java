package app.common.callbacks;

import app.toggle.ToggleView;

/**
 * Screen contract for settings, with notice, empty, progress and error states.
 */
public interface SettingsView extends ToggleView {
    void showNotice();
    void hideNotice();

    void hideEmpty();
    void showEmpty();

    void showSettings();

    void hideLoading();

    void showProgress();
    void hideProgress();

    void hideError();
    void setNotificationsEnabled(boolean enabled);

    void setPosition(int position);
    void setName(String name);

    /**
     * Marker type for options bound through ListView.bindOption.
     */
    interface SettingsOption {

    }
}
