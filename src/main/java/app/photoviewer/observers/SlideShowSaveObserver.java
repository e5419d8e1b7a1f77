package app.photoviewer.observers;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.SlideShowSettingsPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

/**
 * Result of saving the slide show settings (SlideShowSettingsPresenter.refreshComments): on
 * success the saved settings go back to the caller and the screen closes; an error is shown.
 */
public final class SlideShowSaveObserver extends ErrorCallback {

    public final SlideShowSettingsPresenter presenter;

    public SlideShowSaveObserver(SlideShowSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object result) {
        if (presenter.view != null && presenter.settings != null) {
            presenter.view.showReply(presenter.settings);
            presenter.view.closeScreen();
        }
    }

    @Override
    public final void onComplete() {
        // nothing further: the reply was handed back in onNext
    }


    @Override
    public final void onError(ErrorResponse errorResponse) {
        if (presenter.view != null) {
            presenter.view.showError(errorResponse);
        }
    }
}
