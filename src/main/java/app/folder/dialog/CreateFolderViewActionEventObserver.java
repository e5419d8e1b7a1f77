package app.folder.dialog;

import androidx.lifecycle.Observer;
import app.callout.SolveDor;

/**
 * Reacts to CreateFolderDialog's viewActionEvent events: the kind 6 branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class CreateFolderViewActionEventObserver implements Observer {
    public final CreateFolderDialog target;

    public CreateFolderViewActionEventObserver(CreateFolderDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        CreateFolderDialog createFolderDialog = (CreateFolderDialog) target;
        SolveDor pendingCallOut = createFolderDialog.pendingDialog;
        // A pending get-started call-out keeps its sequence (its group) as the current one and is
        // closed; the dialog closes in either case.
        if (pendingCallOut != null) {
            createFolderDialog.session.keepOnlyGroup(pendingCallOut.callOut.getGroupName());
            pendingCallOut.dismiss();
        }
        createFolderDialog.dismiss();
    }
}
