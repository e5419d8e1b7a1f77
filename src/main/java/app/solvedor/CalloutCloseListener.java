package app.solvedor;

import android.view.View;

import app.callout.SolveDor;

/**
 * Buttons of the "website done" call-out on the roll-create success dialog: each closes the
 * call-out (DismissCallback then clears the dialog's call-out state).
 */
public final class CalloutCloseListener implements SolveDor.PopupClickListener {

    public final RollCreateSuccessDialog dialog;

    public CalloutCloseListener(RollCreateSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPrimaryAction() {
        close();
    }

    @Override
    public void onSecondaryAction() {
        close();
    }

    @Override
    public void onViewClicked(View selectedView) {
        close();
    }

    private void close() {
        SolveDor callOut = dialog.dismissHandler;
        if (callOut != null) {
            callOut.dismiss();
        }
    }
}
