/*
 * Maps the resend screen's mode flags, optional single invitation, count and draft message onto
 * the ContactInfo getters. Text getters read string resources through the given Context.
 * Visibility getters return View.VISIBLE or View.GONE, depending on whether a single invitation is
 * present or a resend mode is on.
 */
package app.ralrato

import android.content.Context
import android.view.View

import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Invitation

/**
 * Supplies the texts and visibility flags for the search bar.
 */
class InviteButtonState(
    private val context: Context,
    private val member: Invitation?,
    private val count: Int,
    private val isGroupFolderInvite: Boolean,
    private val isResendAll: Boolean,
    private val isResendInvitation: Boolean,
    private val isResendSelected: Boolean,
    private val message: String?
) : ContactInfo {
    override fun getTitle(): String {
        return ""
    }

    /**
     * Prefers the typed message when it is non-empty, then the invitation's stored message, then
     * an empty string; e.g. a null message with member.message "Hi" gives "Hi".
     */
    override fun getEmail(): String {
        return if (message != null && message.length > 0) message else if (member != null && member
                .message != null && member.message.length > 0
        ) member.message else ""
    }

    /**
     * With a single invitation, quantity 1 picks the plural form and no format argument is passed;
     * otherwise count both picks the plural form and fills its placeholder.
     */
    override fun getPhone(): String {
        if (member != null) {
            return context.getResources().getQuantityString(
                R.plurals.label_invite_members_resend_invitations, 1
            )
        }

        return context.getResources()
            .getQuantityString(R.plurals.label_invite_members_resend_invitations, count, count)
    }

    override fun getUsername(): String {
        return ""
    }

    /**
     * Checks run in order: resend-all wins over selected or single-invitation resend. Only when
     * none of these is set does the group-folder flag choose between the two remaining titles.
     */
    override fun getDisplayName(): String {
        if (isResendAll) {
            return context.getString(R.string.label_resend_all)
        }

        if (isResendSelected || isResendInvitation) {
            return context.getString(R.string.label_resend)
        }

        if (isGroupFolderInvite) {
            return context.getString(R.string.label_group_folder_resend_invite_title)
        } else {
            return context.getString(R.string.label_invite_members)
        }
    }

    override fun getStatus(): Int {
        return View.GONE
    }

    override fun getRole(): Int {
        if (member != null) {
            return View.VISIBLE
        }

        return View.GONE
    }

    override fun getLevel(): Int {
        return if (isResendAll || isResendSelected || isResendInvitation) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getCount(): Int {
        return View.GONE
    }

    override fun getSize(): Int {
        return View.VISIBLE
    }

    override fun getKind(): Int {
        return View.GONE
    }

    override fun getIndex(): Int {
        return if (member != null) View.VISIBLE else View.GONE
    }

    override fun isSelected(): Boolean {
        return false
    }

    /**
     * Mirrors getIndex, so this is visible only when a single invitation is present.
     */
    override fun getWeight(): Int {
        return getIndex()
    }
}
