package invitemembers

import android.content.Context
import android.os.Bundle
import android.view.View
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * What the share options of a folder show: the folder, the arguments the sheet was opened with
 * (show_add_team_or_member, show_share_with_invitation_link, disable_invite_members,
 * key_parcel_folder) and, for a folder managed by an organization, the organization's sharing
 * notice, which replaces the referral bonus line.
 */
class ShareOptionsArgs(
    val context: Context,
    val folder: Folder2?,
    val arguments: Bundle?,
    val specialFoldersInfo: SharingNotice = SharingNotice(null)
) {
    /** The organization's notice about sharing its folders; null when it sent none. */
    class SharingNotice(val message: String?)

    /** The "add a user or team" option. */
    val visibility: Int
        get() = if (arguments?.getBoolean("show_add_team_or_member", false) == true) View.VISIBLE else View.GONE

    /** Sharing through an invitation link. */
    fun getShareWithLinkVisibility(): Int =
        if (arguments?.getBoolean("show_share_with_invitation_link", false) == true) View.VISIBLE else View.GONE

    /** Inviting members by email, offered unless inviting is turned off for the folder. */
    fun getAddMemberVisibility(): Int =
        if (arguments?.getBoolean("disable_invite_members", false) == true) View.GONE else View.VISIBLE
}
