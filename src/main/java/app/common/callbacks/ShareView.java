/*
 * Presenter contract attached to a DetailView; it is given a SettingsStore and a PreferenceItem
 * and shows an EnumeratedValuesItem as a share target.
 */
package app.common.callbacks;

import app.callbacks3.SettingsStore;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface ShareView extends MvpPresenter<DetailView> {
    void setApiService(SettingsStore item);
    void setPreference(PreferenceItem item);


    void showShareTarget(EnumeratedValuesItem item);
}
