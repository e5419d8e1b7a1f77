/*
 * A Runnable that SaveLinkPopup posts with a delay to close its dialog. It dismisses only when the
 * popup has an activity and the dialog exists and is still showing.
 */
package app.savelink;

import android.app.Dialog;
import android.util.Log;

public final class SaveLinkDismissTask implements Runnable {

    public final SaveLinkPopup popup;

    public SaveLinkDismissTask(SaveLinkPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void run() {
        try {
            if (popup.activity != null) {
                Dialog dialog = popup.dialog;
                if (dialog != null && dialog.isShowing()) {
                    popup.dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from dismiss is logged, so the delayed task ends quietly
            // instead of throwing.
            Log.e("lm.c", "Exception caught while trying to dismiss dialog: " + e
                    .getMessage());
        }
    }
}
