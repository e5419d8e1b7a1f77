/*
 * Receives a Long job ID from a stream. When the upload request does not need approval, it stores
 * the ID on the request and asks the view to update that item, passing whether cellular upload is
 * allowed. Errors and completion are ignored.
 */
package app.telrania.camera;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter;

import util.AppUtils;

public final class CameraTimerObserver extends io.reactivex.observers.DisposableObserver {

    public final CameraScreenPresenter presenter;

    public final UploadRequest folder;

    public CameraTimerObserver(CameraScreenPresenter presenter, UploadRequest folder) {
        this.presenter = presenter;
        this.folder = folder;
    }

    @Override
    public void onNext(Object o) {
        Long kickStartJobId = (Long) o;
        if (!folder.requireApproval) {
            // intValue keeps only the low 32 bits, so IDs beyond int range wrap around.
            folder.jobId = kickStartJobId.intValue();
            presenter.view.updateItem(folder, AppUtils.isCellularUploadAllowed(presenter.view.getUserPrefs()));
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
