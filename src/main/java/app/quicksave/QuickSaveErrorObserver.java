/*
 * Handles the result of a quick-save request for QuickSaveScreenPresenter. Either outcome first
 * hides the loading indicator; then success closes the screen and failure shows the error.
 */
package app.quicksave;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.parcel.ItemHolder;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;

public final class QuickSaveErrorObserver extends ErrorCallback {

    public final QuickSaveScreenPresenter presenter;

    public QuickSaveErrorObserver(QuickSaveScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        // The success item must be an ItemHolder, because the cast throws ClassCastException
        // otherwise.
        ItemHolder holder = (ItemHolder) item;
        presenter.view.hideLoading();

        presenter.finishScreen();
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.hideLoading();
        presenter.view.showError(error);
    }

    @Override
    public void onStart() {

    }
}
