/*
 * Member display model that always shows the given message instead of the base's empty, hidden
 * one.
 */
package app.comments.listeners

import android.content.Context
import android.view.View
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember

internal class CustomMessagePopup(context: Context, member: GroupFolderMember, private val customMessage: String) :
    MemberPopupContent(context, member) {
    override fun getMessage(): String {
        return customMessage
    }

    override fun getVisibility(): Int {
        return View.VISIBLE
    }
}
