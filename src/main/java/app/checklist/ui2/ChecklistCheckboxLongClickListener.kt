/*
 * Opens a small popup above a checklist checkbox on long press and wires it to the row's view
 * holder. Each press inflates a fresh popup layout, stores it in the holder's colorPopup, binds
 * its icons to a ColorPopupListener and makes the holder the popup's listener.
 */
package app.checklist.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tallatia.tallatia.R
import app.databinding.ChecklistIconsBinding
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ColorPickerPopup
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ColorPopupListener

internal class ChecklistCheckboxLongClickListener(val owner: ChecklistTaskViewHolder) :
        View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val layoutInflater =
                owner.itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View =
                layoutInflater.inflate(R.layout.popup_window_checkbox, null)
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Overwrites any popup the holder kept from an earlier long press.
        owner.colorPopup = ColorPickerPopup(popupView, width, height, false)
        val checkIcons: ChecklistIconsBinding = ChecklistIconsBinding.bind(popupView)
        owner.colorPopup?.isOutsideTouchable = true
        val checkIconsElevation =
                popupView.resources.getDimensionPixelOffset(R.dimen.popup_checklist_checkbox_dialog_elevation)
        owner.colorPopup?.elevation = checkIconsElevation.toFloat()

        val listener = ColorPopupListener(owner.colorPopup!!)
        checkIcons.setActionHandler(listener)

        // The offset is scaled from the checkbox height: a 50 px checkbox gives -120 px, which
        // moves the popup from just below the checkbox to 1.4 checkbox heights above its top.
        val height1 = owner.binding.checkbox.height

        // Show the popup above the checkbox
        owner.colorPopup!!.showAsDropDown(owner.binding.checkbox, 0, (height1 * -2.4).toInt())

        owner.colorPopup!!.listener = owner

        // Returning true consumes the long press.
        return true
    }
}
