/*
 * Builds a bottom sheet dialog with no title bar and a peek height of 85% of the display height,
 * applied once the dialog shows. It routes the system back press to the overridable
 * onBackPressed2. The back callback starts disabled, so a subclass must enable it before
 * onBackPressed2 runs.
 */
package com.tallatia.tallatia.app.presentation.base

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.dialogs.SheetDialogFragment

open class BaseBottomSheetFragment : SheetDialogFragment() {

    val backPressedCallback = object: OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressed2()
        }
    }

    open fun onBackPressed2() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        if (dialog.window != null) {
            // The title feature must be requested before the window gets its content, which is why
            // this happens while the dialog is being created.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val height = size.y
        // For example, a 2000-pixel-tall display gives a peek height of 1700.0.
        val peakHeight: Float = height * PEAK_HEIGHT_PERCENTAGE
        dialog.setOnShowListener(BottomSheetShowListener(this, peakHeight))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this.dialog
        (dialog as? BottomSheetDialog)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    companion object {
        private const val PEAK_HEIGHT_PERCENTAGE = 0.85f
    }
}
