/*
 * Receives a FolderErrorStatus through e and passes it to the presenter's view only when it has a
 * folder-level or item error; c and a have empty bodies, so a throwable passed to c is ignored.
 */
package app.folderinfo.tasks;

import app.folderstatus.FolderErrorStatus;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.presenters.FolderInfoPresenter;

public final class OfflineErrorSubscriber extends c10.b_2<FolderErrorStatus> {

    public final FolderInfoPresenter presenter;

    public OfflineErrorSubscriber(FolderInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void e(FolderErrorStatus errorStatus) {
        if (errorStatus.hasFolderLevelError || errorStatus.hasItemsError) {
            presenter.view.showErrorStatus(errorStatus);
        }
    }

    @Override
    public void c(Throwable e) {}

    @Override
    public void a() {}
}
