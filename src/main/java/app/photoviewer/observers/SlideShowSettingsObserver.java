package app.photoviewer.observers;

import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.SlideShowSettingsPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import util.AppUtils;

/**
 * Receives the user preferences loaded when the profile arrives and applies the stored slide show
 * preferences (the keys refreshComments saves) to the settings on screen.
 */
public final class SlideShowSettingsObserver extends ErrorCallback {

    public final SlideShowSettingsPresenter presenter;

    public SlideShowSettingsObserver(SlideShowSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object o) {
        if (!(o instanceof PreferencesResponse) || presenter.settings == null || presenter.view == null) {
            return;
        }
        PreferencesResponse preferences = (PreferencesResponse) o;
        Object showTitle = valueOf(preferences, "iv_show_title");
        if (showTitle instanceof Boolean) {
            presenter.settings.selectable = (Boolean) showTitle;
        }
        Object transitionTime = valueOf(preferences, "iv_transition_time");
        if (transitionTime instanceof Number) {
            presenter.settings.columnCount = ((Number) transitionTime).intValue();
        }
        Object includeSubfolders = valueOf(preferences, "iv_include_subfolders");
        if (includeSubfolders instanceof Boolean) {
            presenter.settings.locked = (Boolean) includeSubfolders;
        }
        presenter.renderSettings();
    }

    @Override
    public final void onComplete() {
        // nothing further: the settings were applied in onNext
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        if (presenter.view != null) {
            presenter.view.showError(errorResponse);
        }
    }

    private static Object valueOf(PreferencesResponse preferences, String key) {
        PreferenceItem item = AppUtils.findSettingByKey(key, preferences.getGroups());
        return item != null ? item.getCurrentValue() : null;
    }
}
