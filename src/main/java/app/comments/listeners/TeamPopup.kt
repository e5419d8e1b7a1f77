/*
 * Avatar popup for a workspace, shown as a contact; it cannot take focus and closes after the
 * default delay.
 */
package app.comments.listeners

import android.view.View
import workspace.model.Workspace

internal class TeamPopup(contentView: View, team: Workspace) : AvatarPopupWindow(contentView) {
    init {
        isFocusable = false
        isOutsideTouchable = true
        if (binding != null) {
            binding.item = ContactPopupContent(contentView.context, team)
        }
        scheduleAutoDismiss()
    }
}
