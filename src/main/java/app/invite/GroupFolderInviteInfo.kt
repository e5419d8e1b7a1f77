/*
 * Supplies the fixed values of the invite-members card through the ContactInfo getters. Labels
 * come from string resources through the stored context, the e-mail slot returns the caller's
 * text, and the title comes from the special folders' extra token. The other getters return View
 * visibility constants. Subclasses may override only the open getters (kind, e-mail, display name,
 * selection); the final ones stay fixed.
 */
package app.invite

import android.content.Context
import android.view.View
import app.ralrato.ContactInfo
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo

/**
 * A [ContactInfo] for the card that invites members to a group folder.
 */
open class GroupFolderInviteInfo(
    val context: Context,
    val text: String?,
    val specialFoldersInfo: SpecialFoldersInfo
) :
    ContactInfo {

    override fun getKind() = View.VISIBLE

    final override fun getUsername(): String = context.getString(R.string.fragment_group_folder_in_addition_to_viewing_label)

    override fun getEmail(): String? = text

    override fun getDisplayName(): String = context.getString(R.string.label_invite_members)

    final override fun getTitle(): String {
        // A null extraToken becomes an empty string, so the title is never null.
        return specialFoldersInfo.extraToken ?: ""
    }

    final override fun getPhone() = ""

    final override fun getCount() = View.VISIBLE

    final override fun getWeight() = View.VISIBLE

    final override fun getRole() = View.VISIBLE

    final override fun getSize() = View.VISIBLE

    final override fun getLevel() = View.GONE

    final override fun getStatus() = View.VISIBLE

    override fun isSelected() = true

    final override fun getIndex() = View.GONE
}
