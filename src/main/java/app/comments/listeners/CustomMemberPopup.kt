/*
 * Member popup that shows a message supplied by the caller.
 */
package app.comments.listeners

import android.view.View
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember

internal class CustomMemberPopup(contentView: View, member: GroupFolderMember, customMessage: String) :
    MemberPopupBase(contentView, member) {
    /**
     * Runs after the base init, so it replaces the plain member item the base just set.
     */
    init {
        if (binding != null) {
            binding.item = CustomMessagePopup(contentView.context, member, customMessage)
        }
    }
}
