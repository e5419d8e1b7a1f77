/*
 * Shows a possibly null user name as a colored clickable span. On click it drops an
 * InputErrorPopup built from the invalid-username layout down from the text view.
 */
package app.ui.spans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.comments.listeners.InputErrorPopup
import com.tallatia.tallatia.R
import androidx.core.widget.PopupWindowCompat

class UsernamePopupSpan(color : Int, val userName : String?) : PopupClickableSpan(color){
    override fun showPopup(widget: View, offsetX: Int, offsetY: Int) {

        val layoutInflater = widget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val token = layoutInflater.inflate(R.layout.popup_invalid_username, null)
        // The name goes in as is, even when it is null.
        val inputErrorPopup = InputErrorPopup(token, userName)
        PopupWindowCompat.showAsDropDown(inputErrorPopup, widget, offsetX, offsetY, 0)

    }

}
