package app.common.callbacks;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter contract for a PermissionView screen, with a lock state and account, target, item and
 * roll data.
 */
public interface RollView extends MvpPresenter<PermissionView> {
    void showAccount(@NonNull AnalyticsTracker account);
    void showTarget(EnumeratedValuesItem item);
    void showItem(SettingsStore item);

    void setLocked(boolean isLocked);
    void showRoll(PreferenceItem roll);

}
