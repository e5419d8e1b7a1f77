package app.alerts2;

import androidx.lifecycle.Observer;

/**
 * Reacts to ConfirmationDialogFragment's confirmEvent events: the kind 0 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class ConfirmationConfirmEventObserver implements Observer {
    public final ConfirmationDialogFragment target;

    public ConfirmationConfirmEventObserver(ConfirmationDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        ConfirmationDialogFragment fragment = (ConfirmationDialogFragment) obj1;
        // The listener is told before dismissing, so it runs while the dialog is still
        // attached and its request code is still readable.
        fragment.listener.onConfirmed(fragment.viewModel.requestCode);
        fragment.dismiss();
    }
}
