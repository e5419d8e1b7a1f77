package ui.settings;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * This interface is the presenter contract for the settings screen.
 */
public interface SettingsPresenter extends MvpPresenter<SettingsView> {
    void finish();
    void setRefreshing(boolean refreshing);
    void showEmpty();
    void showError();
}
