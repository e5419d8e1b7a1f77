/*
 * When the dialog shows, it stores the sheet's frame on the fragment, sets state 4 and applies the
 * peek height truncated to whole pixels, so 1700.9 becomes 1700. A missing frame throws at the !!.
 */
package com.tallatia.tallatia.app.presentation.base

import android.content.DialogInterface
import android.widget.FrameLayout

import com.tallatia.tallatia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener (
    val fragment: BaseBottomSheetFragment, val peekHeight: Float
    ) : DialogInterface.OnShowListener {

    override fun onShow(dialog1: DialogInterface) {
        fragment.bottomSheetLayout = (dialog1 as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(fragment.bottomSheetLayout!!).setState(4)
        BottomSheetBehavior.from(fragment.bottomSheetLayout!!).setPeekHeight(peekHeight.toInt())
    }

}
