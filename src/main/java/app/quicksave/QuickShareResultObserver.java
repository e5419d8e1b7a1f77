/*
 * Receives the folder returned by the collection request that QuickShareLoadObserver starts. It
 * copies that folder's special-folder information into presenter.tallatiaModel through
 * SpecialFoldersInfoUtils.fillFromFolder, then hides the loader.
 */
package app.quicksave;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfoUtils;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

public final class QuickShareResultObserver extends ErrorCallback {

    public final QuickSharePresenter presenter;

    public QuickShareResultObserver(QuickSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Object item) {
        Folder2 folder2 = (Folder2) item;
        // The success item must be a Folder2, and the model is filled before hideLoader runs.
        SpecialFoldersInfoUtils.fillFromFolder(presenter.tallatiaModel, folder2);
        presenter.view.hideLoader();
    }

    /**
     * Hides the loader if this request fails.
     */
    @Override
    public void onError(ErrorResponse error) {
        presenter.view.hideLoader();
    }

    @Override
    public void onStart() {

    }
}
