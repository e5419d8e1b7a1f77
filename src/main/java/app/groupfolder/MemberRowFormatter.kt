/*
 * Answers row-display questions for a member list tied to an optional Folder2. Most methods map
 * flags to View.VISIBLE or View.GONE, a few pick arrow or caret drawables, and the text methods
 * build strings from resources. Several answers read the folder's ui.currentMember through
 * null-safe chains, where any missing link counts as false. Subclasses can override only
 * formatCount, isCompact, getEmptyText and getErrorText; every other method is final.
 */
package app.groupfolder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FolderUi
import com.tallatia.tallatia.app.data.models.OrganizationPermissions
import app.groupfolder.model.FolderIconProvider
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

open class MemberRowFormatter(
    private val context: Context,
    private val member: Folder2?
) : FolderIconProvider {

    /**
     * && binds before ||. The result is VISIBLE when an admin row is not imported, or when the
     * folder has inherited permission and is private or read-only. Example: isAdmin false,
     * inherited permission and readOnly true gives VISIBLE.
     */
    final override fun getFolderColor(isImported: Boolean, isPrivate: Boolean, readOnly: Boolean, isAdmin: Boolean): Int {
        return if (isAdmin && !isImported || member != null && member.isInheritedPermission && (isPrivate || readOnly)) View.VISIBLE else View.GONE
    }

    /**
     * Same rule as getBadgeIcon: without a badge the result is null; otherwise admins get the down
     * arrow and others the up arrow.
     */
    final override fun getLockIcon(hasBadgeIcon: Boolean, isAdmin: Boolean): Drawable? {
        return if (hasBadgeIcon) getArrowIcon(isAdmin) else null
    }

    final override fun getShareIcon(isImported: Boolean, isPrivate: Boolean): Drawable? {
        return if (isImported) getArrowIcon(isPrivate) else null
    }

    final override fun getLabelRes(userCount: Int): Int {
        // A zero or negative count hides the label. Otherwise hasMaxInviteRole must be true, and a
        // null folder, ui or currentMember counts as false.
        return if (userCount <= 0 || member?.ui?.currentMember?.hasMaxInviteRole() != true) {
            View.GONE
        } else View.VISIBLE
    }

    final override fun getSubtitleRes(hasSelections: Boolean): Int {
        return if (hasSelections) View.VISIBLE else View.GONE
    }

    override fun formatCount(teamCount: Int, memberCount: Int, hasSelections: Boolean): String {
        // teamCount is the quantity for the member plural and memberCount for the teams plural.
        // Example: with selections, 3 and 2 give the member text for 3, a space, then the teams
        // text for 2. Without selections only the first part is returned.
        var text: String? = ""
        return if (hasSelections) {
            text += context.resources.getQuantityString(R.plurals.member, teamCount, teamCount)
            text + " " + context.resources.getQuantityString(R.plurals.teams, memberCount, memberCount)
        } else text + context.resources.getQuantityString(R.plurals.member, teamCount, teamCount)
    }
    final override fun getFolderIconRes(item: Folder2?): Int {
        // A null item is not a group folder, so it shows. getFolderBadge is the exact inverse.
        return if (item?.isGroupFolder() == true) View.GONE else View.VISIBLE
    }


    final override fun getDrawableForType(totalPermissions: Int): Drawable? {
        if (totalPermissions <= 0) return null
        return ContextCompat.getDrawable(context, R.drawable.rounded_border_corners_4dp)
    }

    override fun isCompact(): Boolean {
        return true
    }

    final override fun getBadgeIcon(hasBadgeIcon: Boolean, isAdmin: Boolean): Drawable? {
        return if (hasBadgeIcon) getArrowIcon(isAdmin) else null
    }

    final override fun getBadgeColor(hasBadgeIcon: Boolean): Int {
        // Inverted against the flag: the result is GONE exactly when hasBadgeIcon is true.
        return if (hasBadgeIcon) View.GONE else View.VISIBLE
    }

    final override fun shouldShowBadge(isAdmin: Boolean, hasBadgeIcon: Boolean): Boolean {
        return if (isAdmin) false else hasBadgeIcon
    }

    final override fun isDarkTheme(): Boolean {
        // True only when folder, ui and currentMember are all present and isMaxRoleLimited holds.
        // The local member shadows the constructor property.
        val folder : Folder2? = member
        val ui : FolderUi?
        if (folder != null) {
            ui = folder.ui
        } else ui = null
        if (ui != null) {
            val member : OrganizationPermissions? = ui.currentMember
            return member != null && member.isMaxRoleLimited()
        }
        return false
    }

    final override fun getTextColor(isAdmin: Boolean): Int {
        return if (isAdmin) View.VISIBLE else View.GONE
    }

    final override fun getBackgroundColor(isAdmin: Boolean): Int {
        // Admin rows always hide; other rows use the same test as isDarkTheme.
        if (isAdmin) return View.GONE
        return if (member?.ui?.currentMember?.isMaxRoleLimited() == true) View.VISIBLE else View.GONE
    }

    final override fun getPaddingFor(item: Folder2?, hasSelections: Boolean, isLast: Boolean): Int {
        // VISIBLE only for a non-null item with no selections, not the last row, and with
        // inherited permission or a max invite role. Every other path returns GONE.
        return if (hasSelections || isLast) {
            View.GONE
        } else if (item != null && (item.isInheritedPermission || item.ui?.currentMember?.hasMaxInviteRole() == true)) {
            View.VISIBLE
        } else if (item == null) {
            View.GONE
        } else View.GONE
    }

    final override fun getTitle(size: Int): String {
        // The raw size picks the plural form, while AppUtils.formatCount supplies the number that
        // is displayed.
        return context.resources.getQuantityString(R.plurals.invites, size, AppUtils.formatCount(
            context.resources,
            size.toLong()
        ))
    }

    final override fun getDimension(totalPermissions: Int, canEdit: Boolean): Int {
        return if (totalPermissions > 0 && !canEdit) View.VISIBLE else View.GONE
    }

    final override fun getSubtitle(isFullName: Boolean): String {
        return if (isFullName) context.getString(R.string.label_user_name) else context.getString(
            R.string.label_full_name
        )
    }

    final override fun getElevation(isEditable: Boolean): Int {
        return if (isEditable) View.VISIBLE else View.GONE
    }

    final override fun buildDescription(limit: Int, showEndWarning: Boolean, showStartWarning: Boolean, showError: Boolean): String {
        var limit = limit
        // Limits at or below 1000 become 1000, so 500 is shown as 1000 while 2500 stays 2500.
        if (limit <= 1000) {
            limit = 1000
        }
        var description : String = ""
        if (showError) description += context.getString(R.string.label_showing_first_1000_members, limit.toString())
        // The end warning takes precedence over the start warning. Each warning is prefixed by a
        // blank line, which trim removes when no error text precedes it.
        if (showEndWarning) description += "\n\n" + context.getString(R.string.label_members_threshold_warning) else if (showStartWarning) description += "\n\n" + context.getString(
            R.string.label_max_members_warning
        )
        return description.trim()
    }

    final override fun getFolderBadge(item: Folder2?): Int {
        return if (item?.isGroupFolder() == true) View.VISIBLE else View.GONE
    }

    override fun getEmptyText(): String {
        return context.getString(R.string.label_list_item_group_folder_invitation_header_can_invite)
    }

    override fun getErrorText(): String {
        return context.getString(R.string.label_list_item_group_folder_invitation_header_can_edit)
    }

    final override fun isVisibleFor(hasPermissions: Boolean, sortByFirstName: Boolean): Boolean {
        return !hasPermissions || !sortByFirstName
    }

    final override fun getPlaceholder(): Drawable? {
        // The caret appears only under the same condition as isDarkTheme.
        if (isDarkTheme()) return ContextCompat.getDrawable(context, R.drawable.caret_down_small)
        return null
    }

    /**
     * Shared by getLockIcon, getShareIcon and getBadgeIcon; true selects the down arrow.
     */
    fun getArrowIcon(isPrivate: Boolean): Drawable? {
        if (isPrivate) return ContextCompat.getDrawable(context, R.drawable.arrow_down_small)
        return ContextCompat.getDrawable(context, R.drawable.arrow_up_small)
    }
}
