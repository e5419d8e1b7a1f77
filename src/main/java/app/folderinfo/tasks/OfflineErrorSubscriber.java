package app.folderinfo.tasks;

import app.folderstatus.FolderErrorStatus;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.presenters.FolderInfoPresenter;
import io.reactivex.observers.DisposableObserver;

public final class OfflineErrorSubscriber extends DisposableObserver<FolderErrorStatus> {

    public final FolderInfoPresenter presenter;

    public OfflineErrorSubscriber(FolderInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(FolderErrorStatus errorStatus) {
        // Only a status with a folder-level or item error reaches the view; a status with neither
        // flag is dropped.
        if (errorStatus.hasFolderLevelError || errorStatus.hasItemsError) {
            presenter.view.showErrorStatus(errorStatus);
        }
    }

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onComplete() {}
}
