/*
 * Expands a full-screen bottom sheet once its dialog is shown; SheetDialogFragment installs this
 * listener only when fullScreen is set. It looks up the sheet container by design_bottom_sheet,
 * stores it on the fragment as bottomSheetLayout, and sets its BottomSheetBehavior state.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final SheetDialogFragment fragment;

    public DialogShowListener(SheetDialogFragment sheetDialogFragment) {
        this.fragment = sheetDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        SheetDialogFragment sheetDialogFragment = this.fragment;
        sheetDialogFragment.getClass();
        // The shown dialog must be a BottomSheetDialog, or this cast throws ClassCastException.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        sheetDialogFragment.bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        FrameLayout frameLayout = sheetDialogFragment.bottomSheetLayout;
        // If the container is not found, bottomSheetLayout stays null and the sheet keeps its
        // default state.
        if (frameLayout != null) {
            // 3: expanded
            BottomSheetBehavior.from(frameLayout).setState(3);
        }
    }
}
