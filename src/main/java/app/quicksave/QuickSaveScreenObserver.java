/*
 * Continues the quick save after the item request returns. Both outcomes hide loading first; then
 * success passes the returned item with presenter.selectedFolder to onFolderSelected, and failure
 * shows the error.
 */
package app.quicksave;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.parcel.ItemHolder;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class QuickSaveScreenObserver extends ErrorCallback {

    public final QuickSaveScreenPresenter presenter;

    public QuickSaveScreenObserver(QuickSaveScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        ItemHolder holder = (ItemHolder) item;
        presenter.view.hideLoading();

        MyStuffItem item2 = holder.getItem();
        // selectedFolder is read when the response arrives, not when the request began.
        presenter.onFolderSelected(presenter.selectedFolder, item2);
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
