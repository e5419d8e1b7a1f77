/*
 * Display model for a profile outside the folder, whose warning text depends on whether the person
 * can be notified.
 */
package app.comments.listeners

import android.content.Context
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.PublicProfile

internal class NotFolderMemberPopup(
    context: Context,
    publicProfile: PublicProfile,
    private val hidden: Boolean,
    private val canNotify: Boolean
) : ContactItemBase(context, publicProfile) {
    override fun getMessage(): String {
        return if (canNotify) context.getString(R.string.avatar_popup_error_message_not_a_folder_member_cannot_notify) else context.getString(
            R.string.avatar_popup_error_message_not_a_folder_member
        )
    }

    /**
     * hidden wins over the message: for example ProfilePopup's short constructor passes hidden
     * true, so nothing shows.
     */
    override fun getVisibility(): Int {
        return if (hidden) View.GONE else View.VISIBLE
    }
}
