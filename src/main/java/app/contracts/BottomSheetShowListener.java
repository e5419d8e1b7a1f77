/*
 * When the bottom sheet dialog is shown, this finds its design_bottom_sheet container and sets
 * that sheet's behavior to the expanded state, so it opens fully instead of at its peek height.
 */
package app.contracts;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // The lookup can return null when the container is absent, and then the sheet's state is
        // left unchanged.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
