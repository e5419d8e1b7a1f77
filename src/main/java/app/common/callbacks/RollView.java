/*
 * Presenter contract attached to a PermissionView; setters give it an AnalyticsTracker, a
 * SettingsStore, a PreferenceItem and a lock flag, and saveSelection takes a chosen
 * EnumeratedValuesItem.
 */
package app.common.callbacks;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface RollView extends MvpPresenter<PermissionView> {
    void setListener(@NonNull AnalyticsTracker account);
    void saveSelection(EnumeratedValuesItem item);
    void setApiService(SettingsStore item);

    void setLocked(boolean isLocked);
    void setPreference(PreferenceItem roll);


}
