package app.folder.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.callout.SolveDor;

/**
 * Reacts to CreateFolderDialog's resultEvent events: the kind 6 branch of the
 * merged ResultObserver, split out so the observer is typed to the one screen it serves.
 */
public final class CreateFolderResultEventObserver implements Observer {
    public final CreateFolderDialog target;

    public CreateFolderResultEventObserver(CreateFolderDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment target = this.target;
        CreateFolderDialog dialog = (CreateFolderDialog)target;
        SolveDor callOut = dialog.pendingDialog;
        // The pending callout may be absent; only an existing one is marked dismissed.
        if(callOut != null) {
           callOut.markCallOut("dismissed");
        }
    }
}
