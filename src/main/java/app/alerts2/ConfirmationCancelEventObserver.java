package app.alerts2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to ConfirmationDialogFragment's cancelEvent events: the kind 0 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class ConfirmationCancelEventObserver implements Observer {
    public final ConfirmationDialogFragment target;

    public ConfirmationCancelEventObserver(ConfirmationDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) fragment;
        // Counterpart of the confirm path: the same request code is reported through
        // onDeclined before dismissing.
        dialog.listener.onDeclined(dialog.viewModel.requestCode);
        dialog.dismiss();
    }
}
