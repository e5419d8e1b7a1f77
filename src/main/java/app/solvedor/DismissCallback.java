/*
 * Dismiss listener for the callout shown by RollCreateSuccessDialog. It always allows dismissal,
 * and on dismiss it clears the dialog's callout reference and the view model's guidedSequence
 * flag.
 */
package app.solvedor;

import app.callout.SolveDor;

public final class DismissCallback
        implements SolveDor.DismissListener {

    public final RollCreateSuccessDialog
            dialog;

    public DismissCallback(RollCreateSuccessDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public void onDismiss() {
        dialog.dismissHandler = null;
        dialog.viewModel.guidedSequence = false;
    }
}
