package app.folder.dialog;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.data.models.SelectionOption;
import selection.SelectionState;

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
        SelectionState pendingState = createFolderDialog.pendingDialog;
        // A pending selection is applied and reset only when an option was actually
        // chosen; the dialog closes in either case.
        if (pendingState != null) {
            SelectionOption selectedOption = pendingState.selectedOption;
            if (selectedOption != null) {
                createFolderDialog.session.applySelection(selectedOption.getValue());
                createFolderDialog.pendingDialog.reset();
            }
        }
        createFolderDialog.dismiss();
    }
}
