/*
 * Presenter contract attached to a SettingsView: it reports the count and emptiness, filters by
 * text, clears items, binds a SettingsOption holder per position and returns the selected
 * PreferenceItem.
 */
package app.common.callbacks;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface ListView extends MvpPresenter<SettingsView> {
    void showList();
    void setEnabled(boolean enabled);

    void setFilter(@NonNull String text);
    boolean isEmpty();
    void clearItems();
    int getItemCount();
    void setListener(@NonNull AnalyticsTracker account);

    void setApiService(SettingsStore item);

    void setPreference(PreferenceItem roll);
    void bindViewHolder(SettingsView.SettingsOption item, int position);

    PreferenceItem getSelectedItem();
}
