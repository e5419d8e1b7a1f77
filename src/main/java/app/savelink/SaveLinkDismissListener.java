/*
 * A dialog dismiss callback that clears the shared auto-dismiss timer and then tells its popup the
 * dialog is gone.
 */
package app.savelink;

import android.content.DialogInterface;

public final class SaveLinkDismissListener implements DialogInterface.OnDismissListener {

    public final SaveLinkPopup saveLinkPopup;

    public SaveLinkDismissListener(SaveLinkPopup saveLinkPopup) {
        this.saveLinkPopup = saveLinkPopup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SaveLinkPopup current = saveLinkPopup;
        // The timer is cleared before onDismissed runs, so the delayed task is removed from the
        // handler.
        SaveLinkPopup.cancelPendingDismiss();
        current.onDismissed();
    }
}
