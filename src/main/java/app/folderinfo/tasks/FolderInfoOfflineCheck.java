/*
 * Computes, on each call, a fresh FolderErrorStatus from the folder's own offline error and from
 * the items the presenter's stats provider lists under the folder's token. Only errors whose
 * hasShownError is true are counted. Nothing is cached, so repeated calls re-read the current
 * state.
 */
package app.folderinfo.tasks;

import app.folderstatus.FolderErrorStatus;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.presenters.FolderInfoPresenter;
import api.errors.ErrorResponse;
import app.logging.Logger2;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.concurrent.Callable;

/**
 * Counts the offline errors of a folder and of its items, logging each one.
 */
public final class FolderInfoOfflineCheck implements Callable<FolderErrorStatus> {

    public final FolderInfoPresenter presenter;
    public final Folder2 folder;

    public FolderInfoOfflineCheck(FolderInfoPresenter presenter, Folder2 folder) {
        this.presenter = presenter;
        this.folder = folder;
    }

    @Override
    public FolderErrorStatus call() {
        FolderErrorStatus status = new FolderErrorStatus();

        ErrorResponse folderError = folder.getOfflineError();
        // A folder with no offline error, or one with nothing shown, leaves hasFolderLevelError
        // untouched.
        if (folderError != null && folderError.hasShownError()) {
            Logger2.logInfo("FolderInfo - Offline error for folder: " + folderError.getFirstShownError().toString());
            status.hasFolderLevelError = true;
        }

        int itemsWithOfflineErrors = 0;
        // Example: four items with two showing errors give a count of 2 and hasItemsError true; an
        // empty list gives 0 and false.
        for (MyStuffItem i : presenter.statsProvider.getItemsByFolderToken(folder.getToken())) {
            if (i.getOfflineError() != null && i.getOfflineError().hasShownError()) {
                Logger2.logInfo("FolderInfo - Offline error for item: " + i.getOfflineError().getFirstShownError().toString());
                itemsWithOfflineErrors++;
            }
        }

        status.hasItemsError = itemsWithOfflineErrors > 0;
        status.itemErrorCount = itemsWithOfflineErrors;

        return status;
    }
}
