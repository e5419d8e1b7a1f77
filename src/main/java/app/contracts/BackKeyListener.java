/*
 * Dialog key listener that consumes the back key on release and, when the owner's solveDor field
 * is null, passes the press to the owner's handleBackPress.
 */
package app.contracts;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final MediaPickerBottomSheet owner;

    public BackKeyListener(MediaPickerBottomSheet mediaPickerBottomSheet) {
        this.owner = mediaPickerBottomSheet;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP. Any other key, and the back key's
        // down event, return false so the dialog handles them as usual.
        if (keyCode != 4 || event.getAction() != 1) {
            return false;
        }
        if (this.owner.solveDor == null) {
            this.owner.handleBackPress();
        }
        // The release is consumed even while solveDor is set, so the dialog does not act on it
        // then.
        return true;
    }
}
