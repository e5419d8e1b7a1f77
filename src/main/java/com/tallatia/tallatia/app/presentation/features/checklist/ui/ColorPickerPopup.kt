/*
 * A PopupWindow that carries one ColorSelectedListener slot; it stays null until assigned, and
 * ColorPopupListener relays picked colors to it.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.ui

import android.view.View
import android.widget.PopupWindow

class ColorPickerPopup(
    contentView: View?, width: Int, height: Int,
    focusable: Boolean
) : PopupWindow(contentView, width, height, focusable) {

    var listener: ColorSelectedListener? = null

    interface ColorSelectedListener {
        fun onColorSelected(colorCode: String)
    }

}
