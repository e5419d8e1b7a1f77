package app.dialogs3;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to ChangeLayoutDialog's resetEvent events: the default branch of the
 * merged ObjectObserver, split out so the observer is typed to the one screen it serves.
 */
public final class ChangeLayoutResetEventObserver implements Observer {
    public final ChangeLayoutDialog target;

    public ChangeLayoutResetEventObserver(ChangeLayoutDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        DialogFragment layoutDialog = (ChangeLayoutDialog) target;
        layoutDialog.dismiss();
    }
}
