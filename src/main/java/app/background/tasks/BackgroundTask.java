package app.background.tasks;

import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.PendingUploadInfoPresenter;
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel;

import java.util.concurrent.Callable;

/**
 * Blocking database work handed to a Rx source and run on the caller's background scheduler; the
 * kind picks the work and target is the object it works for.
 * Kind 0: removes the pending upload shown by a PendingUploadInfoPresenter from the upload queue
 * and returns the number of rows deleted.
 * Kind 1: reads all upload requests for a MyInfoViewModel's logout check.
 */
public final class BackgroundTask implements Callable<Object> {

    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                PendingUploadInfoPresenter presenter = (PendingUploadInfoPresenter) target;
                return presenter.uploadDao.delete(presenter.upload);
            }
            case 1: {
                MyInfoViewModel viewModel = (MyInfoViewModel) target;
                return viewModel.getUploadRequestRepo().getAll();
            }
            default:
                throw new IllegalArgumentException("Unknown background task kind " + kind);
        }
    }
}
