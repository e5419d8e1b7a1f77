/*
 * Dismiss callback for a SolveDor: it always allows dismissal, and after dismissal it marks the
 * dialog as no longer in progress and turns its back navigation on again.
 */
package app.dialogs3;

import app.callout.SolveDor;

public final class CreateLinkDismissListener implements SolveDor.DismissListener {
    public final CreateLinkDialog dialog;


    public CreateLinkDismissListener(CreateLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean canDismiss() {
        return true;
    }

    @Override
    public final void onDismiss() {
        dialog.inProgress = false;
        dialog.setBackEnabled(true);
    }
}
