package app.common.callbacks;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter contract for a SettingsView list, with filtering, counting, clearing and binding of
 * options by position.
 */
public interface ListView extends MvpPresenter<SettingsView> {
    void showList();
    void setEnabled(boolean enabled);

    void setFilter(@NonNull String text);
    boolean isEmpty();
    void clearItems();
    int getCount();
    void showAccount(@NonNull AnalyticsTracker account);

    void showItem(SettingsStore item);

    void showRoll(PreferenceItem roll);
    /**
     * Binds one settings option at its list position.
     */
    void bindOption(SettingsView.SettingsOption item, int position);
    PreferenceItem getSelectedItem();
}
