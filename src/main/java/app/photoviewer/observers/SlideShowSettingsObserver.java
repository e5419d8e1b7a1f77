package app.photoviewer.observers;

import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.SlideShowSettingsPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import util.AppUtils;

/**
 * Receives the user preferences loaded when the profile arrives and applies the stored slide show
 * preferences (the keys refreshComments saves) to the settings on screen, as
 * AppUtils.applySlideshowSettings reads them.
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
        AppUtils.INSTANCE.applySlideshowSettings(presenter.settings, (PreferencesResponse) o);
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
}
