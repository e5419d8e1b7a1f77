/*
 * When a bottom-sheet dialog is shown, looks up its sheet container and sets that sheet to the
 * fully expanded state, so it does not open half-collapsed.
 */
package app.callout

import android.content.DialogInterface
import android.widget.FrameLayout
import com.tallatia.tallatia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener(
    private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {

        // If the dialog has no view with this id, the lookup yields null and the dialog keeps its
        // default state.
        val bottomSheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.run {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
