/*
 * Avatar popup showing a folder member with no message; it cannot take focus and closes itself the
 * default delay after construction.
 */
package app.comments.listeners

import android.view.View
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember

internal open class MemberPopupBase(contentView: View, member: GroupFolderMember) :
    AvatarPopupWindow(contentView) {
    init {
        if (binding != null) {
            binding.item = MemberPopupContent(contentView.context, member)
        }
        isFocusable = false
        scheduleAutoDismiss()
    }
}
