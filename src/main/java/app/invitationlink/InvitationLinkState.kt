/*
 * Works out, once in init, the fixed values the invite-link layout binds to: the link text, three
 * visibilities that follow the root folder's organization management and write permission, and the
 * label saying who may share. Nothing changes after construction, so the fragment builds a new
 * instance whenever the shown invitation changes.
 */
package app.invitationlink

import android.content.Context
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation

class InvitationLinkState(
    context: Context,
    invitation: Invitation?,
    rootFolder: Folder2,
    specialFoldersInfo: SpecialFoldersInfo
) {
    /** The link's accept address, shown on the screen; empty until the link is made. */
    @JvmField
    val link: String

    @JvmField
    val primaryVisibility: Int

    @JvmField
    val secondaryVisibility: Int

    @JvmField
    val secondaryLabel: String

    @JvmField
    val tertiaryVisibility: Int

    init {
        link = invitation?.openLinkAcceptUrl ?: ""

        // Primary and tertiary are opposites: an organization-managed root folder shows only the
        // tertiary part.
        primaryVisibility = if (rootFolder.isManagedByOrganization) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Shown only for a root folder that is not organization-managed and has write permission.
        secondaryVisibility =
            if (rootFolder.isManagedByOrganization ||
                !rootFolder.hasWritePermission()
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Label naming who may share in the folder
        rootFolder.hasWritePermission()
        // A null invitation, or one that does not allow anyone to share, gets the owner-and-admins
        // label.
        secondaryLabel = if (invitation?.isAllowAnyoneToShare() == true) {
            context.getString(R.string.label_everyone_in_folder)
        } else {
            context.getString(R.string.label_owner_and_admins)
        }

        tertiaryVisibility =
            if (rootFolder.isManagedByOrganization) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
