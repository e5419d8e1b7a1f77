/*
 * Runnable that opens a UserLookupPopup for the matched text, anchored at the caret. When it runs
 * it first checks that the selection is still inside the stored range. It dismisses any existing
 * editor popup, stores the new one on the editor, and hands it to the editor's listener.
 */
package mention.popup

import android.content.Context
import android.view.LayoutInflater
import app.comments.listeners.UserLookupPopup
import com.tallatia.tallatia.R
import androidx.core.widget.PopupWindowCompat

class PopupShowRunnable(
    val selectionStart: Int,
    val selectionEnd: Int,
    val editor: MentionEditText,
    val matchedText: String
): Runnable {

    override fun run() {
        if (editor.selectionStart < selectionStart || editor.selectionEnd > selectionEnd) {
            return
        }

        val inflater = editor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.popup_avatar, null)
        editor.popupWindow?.dismiss()

        // The next two arguments are always opposites: the profile option is offered only when the
        // editor's flag is false.
        val showProfileAndNotificationOption = editor.showUnknownUserNameWithProfileAndNotification == false
        editor.popupWindow = UserLookupPopup(
            layout,
            matchedText,
            editor,
            showProfileAndNotificationOption,
            editor.showUnknownUserNameWithProfileAndNotification,
            editor.organizationInputListener?.isOrganizationMember(matchedText) ?: false
        )

        PopupWindowCompat.showAsDropDown(editor.popupWindow!!, editor, editor.layout.getPrimaryHorizontal(editor.selectionStart).toInt(), editor.yVerticalPosition, 0)
        editor.listener?.showPopup(editor.popupWindow)
    }
}
