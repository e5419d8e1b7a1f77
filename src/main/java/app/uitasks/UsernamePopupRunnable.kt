package app.uitasks

import android.content.Context
import android.view.LayoutInflater
import androidx.core.widget.PopupWindowCompat
import app.comments.listeners.InputErrorPopup
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText

/**
 * Shows the "invalid username" popup for [message] under the cursor of the contact input. Posted
 * by the input once a typed username turned out not to exist.
 */
class UsernamePopupRunnable(
    private val contactInputEditText: ContactInputEditText,
    private val message: String
) : Runnable {
    override fun run() {
        val layoutInflater: LayoutInflater =
            contactInputEditText.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        PopupWindowCompat.showAsDropDown(
            InputErrorPopup(
                layoutInflater.inflate(R.layout.popup_invalid_username, null),
                message
            ), contactInputEditText,
            contactInputEditText.selectionStart, contactInputEditText.yVerticalPosition, 0
        )
    }
}
