package app.background.tasks;

import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.PendingUploadInfoPresenter;
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel;

import java.util.concurrent.Callable;

import app.suggestions.SuggestionsCallable;

/**
 * Blocking database work handed to a Rx source and run on the caller's background scheduler; the
 * kind picks the work and target is the object it works for.
 * Kind 0: removes the pending upload shown by a PendingUploadInfoPresenter from the upload queue
 * and returns the number of rows deleted.
 * Kind 1: reads all upload requests for a MyInfoViewModel's logout check.
 * Kind 2: reads a CreateFolderDialog's get-started call-outs for naming the folder.
 * Kind 3: creates the suggestions source again from a SuggestionsViewModel's session token
 * (SuggestionsFragment's dismissal with the loader).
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
            case 2: {
                // The guided call-outs for naming a new folder (reason 11) of a CreateFolderDialog.
                app.folder.dialog.CreateFolderDialog dialog = (app.folder.dialog.CreateFolderDialog) target;
                return dialog.callOutListProvider.getCallOuts(dialog.getContext(), 11);
            }
            case 3:
                // The same work as the view model's own SuggestionsCallable 0.
                return new SuggestionsCallable(0, target).call();
            default:
                throw new IllegalArgumentException("Unknown background task kind " + kind);
        }
    }
}
