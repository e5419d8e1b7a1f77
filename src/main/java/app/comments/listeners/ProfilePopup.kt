/*
 * Avatar popup for a public profile that cannot take focus and closes after the default delay.
 */
package app.comments.listeners

import android.view.View
import com.tallatia.tallatia.app.data.models.PublicProfile

internal class ProfilePopup(
    contentView: View, publicProfile: PublicProfile, hidden: Boolean, canNotify: Boolean,
    isOutsideOrganization: Boolean
) : AvatarPopupWindow(contentView) {
    /**
     * Short form: hidden and not notifiable, so the warning stays out of sight.
     */
    constructor(view: View, publicProfile: PublicProfile) : this(view, publicProfile, true, false, false) {
    }

    init {
        isFocusable = false
        // Outside organization takes precedence; hidden and canNotify then have no effect.
        if (isOutsideOrganization) binding?.item = OutsideOrganizationPopup(
            contentView.context,
            publicProfile
        ) else binding?.item = NotFolderMemberPopup(
            contentView.context,
            publicProfile, hidden, canNotify
        )
        scheduleAutoDismiss()
    }
}
