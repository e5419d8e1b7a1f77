package app.folder.dialog;

import androidx.lifecycle.Observer;

/**
 * Reacts to CreateFolderDialog's dialogEvent events: the kind 7 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class CreateFolderDialogEventObserver implements Observer {
    public final CreateFolderDialog target;

    public CreateFolderDialogEventObserver(CreateFolderDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        CreateFolderDialog dialog = (CreateFolderDialog)target;
        dialog.dismiss();
    }
}
