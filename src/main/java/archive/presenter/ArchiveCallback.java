/*
 * Callback for ArchivePresenter's archive request: success hides the loading indicator and then
 * calls pollStatus(2), and failure hides it and shows the error. onStart does nothing.
 */
package archive.presenter;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

import com.tallatia.tallatia.app.presentation.features.archive.presenters.ArchivePresenter;
import com.tallatia.tallatia.mystuff.data.Result;

public final class ArchiveCallback extends ErrorCallback {

    public final ArchivePresenter presenter;

    public ArchiveCallback(ArchivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Object responseData) {
        Result result = (Result) responseData;
        presenter.view.hideLoading();
        presenter.pollStatus(2);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // On failure the progress is hidden, then the view is given the error.
        presenter.view.hideLoading();
        presenter.view.showError(errorResponse);
    }
}
