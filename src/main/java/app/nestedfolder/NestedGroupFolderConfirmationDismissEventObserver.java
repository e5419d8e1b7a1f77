package app.nestedfolder;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to NestedGroupFolderConfirmationDialog's dismissEvent events: the kind 11 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class NestedGroupFolderConfirmationDismissEventObserver implements Observer {
    public final NestedGroupFolderConfirmationDialog target;

    public NestedGroupFolderConfirmationDismissEventObserver(NestedGroupFolderConfirmationDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        DialogFragment dialog = (NestedGroupFolderConfirmationDialog)target;
        dialog.dismiss();
    }
}
