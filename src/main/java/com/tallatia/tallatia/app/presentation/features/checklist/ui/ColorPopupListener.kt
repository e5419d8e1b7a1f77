/*
 * Passes a picked color to the popup's listener, then dismisses the popup; with no listener
 * assigned the popup stays open.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.ui

internal class ColorPopupListener( val popup: ColorPickerPopup) : ColorPickerPopup.ColorSelectedListener {
    override fun onColorSelected(colorCode: String) {
        //dismiss popup on clicking color
        if (popup.listener != null) {
            popup.listener!!.onColorSelected(colorCode)
            popup.dismiss()
        }
    }
}
