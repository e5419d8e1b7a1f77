package app.dialogs2;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to RefreshGoogleDocDialogFragment's finishEvent events: the kind 4 branch of the
 * merged ObjectObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocFinishEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment target;

    public RefreshGoogleDocFinishEventObserver(RefreshGoogleDocDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        DialogFragment refreshDialog = (RefreshGoogleDocDialogFragment) target;
        int themeFlag = RefreshGoogleDocDialogFragment.DEFAULT_THEME_FLAG;
        // The same call appears for other dialogs in these observers whenever they close
        // themselves after an event.
        refreshDialog.dismiss();
    }
}
