/*
 * Expands a BottomSheetDialog to full height as soon as it appears: onShow looks up the
 * design_bottom_sheet frame and sets its BottomSheetBehavior to state 3, STATE_EXPANDED. The kind
 * value only selects a switch branch, and both branches do the same thing.
 */
package app.webhistory;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExpandOnShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final BottomSheetDialog sheet;

    public ExpandOnShowListener(BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Every kind opens the bottom sheet fully once the dialog is shown
        switch (kind) {
            case 0: {
                FrameLayout layout = sheet.findViewById(R.id.design_bottom_sheet);
                // Without that frame in the dialog, nothing is changed and the sheet keeps its
                // default state.
                if (layout != null) {
                    BottomSheetBehavior.from(layout).setState(3);
                }
                return;
            }
            default: {
                FrameLayout layout = sheet.findViewById(R.id.design_bottom_sheet);
                if (layout != null) {
                    BottomSheetBehavior.from(layout).setState(3);
                }
                return;
            }
        }
    }
}
