/*
 * Presenter contract attached to a HomeView; it receives an AnalyticsTracker account, a
 * SettingsStore and a PreferenceItem to show, plus error and message strings.
 */
package app.common.callbacks;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface FeedView extends MvpPresenter<HomeView> {
    void showAccount(@NonNull AnalyticsTracker account);

    void showItem(SettingsStore item);
    void showRoll(PreferenceItem item);
    void showError(String item);
    void showMessage(String item);
}
