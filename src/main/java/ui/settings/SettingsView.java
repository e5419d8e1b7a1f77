package ui.settings;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * This interface is the view contract for the settings screen.
 */
public interface SettingsView extends MvpPresenter<SettingsPresenter> {
    void finish();
    void setRefreshing(boolean refreshing);
    void showEmpty();
    void showError();
}
