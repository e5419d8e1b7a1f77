/*
 * Decides from a folder, a member role and an invitation whether the edit, delete and share
 * actions are shown, returning View.VISIBLE or View.GONE. Each method checks its rules in order
 * and returns at the first match; bypassChecks shows edit and share but hides delete.
 */
package app.ralrato;

import android.view.View;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Invitation;
import com.tallatia.tallatia.mystuff.data.Member;

import app.util.RolePermissions;

import util.AppUtils;

public final class ActionVisibility {

    public final Folder2 user;
    public final Member group;
    public final Invitation membership;
    public final boolean bypassChecks;

    public ActionVisibility(Folder2 user, Member group, Invitation membership,
                            boolean bypassChecks) {
        this.user = user;
        this.group = group;
        this.membership = membership;
        this.bypassChecks = bypassChecks;
    }

    public final int editVisibility() {
        if (bypassChecks) return View.VISIBLE;
        // A folder that is not a group folder shows edit whatever the role; otherwise the group's
        // max invite role must allow contributing.
        if (user != null && !user.isGroupFolder()) return View.VISIBLE;
        if (group == null
                || !RolePermissions.canContribute(group.getMaxInviteRole())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public final int deleteVisibility() {
        if (bypassChecks) return View.GONE;
        // An invitation with an open-link accept URL hides delete before any role is checked.
        if (membership != null && membership.hasOpenLinkAcceptUrl()) {
            return View.GONE;
        }
        if (user != null && (RolePermissions.isOwner(user.getPermissionOrEmpty()) || RolePermissions.isAdmin(user.getPermissionOrEmpty()))) {
            return View.VISIBLE;
        }
        if (group != null) {
            String role = group.getMaxInviteRole();
            // Example: with no open-link URL and a user with neither owner nor admin permission, a
            // group role of "owner" returns VISIBLE here; the comparison is case-sensitive, so
            // "Owner" falls through.
            if (AppUtils.isNotBlank(role)
                    && (role.equals("admin")
                        || role.equals("owner"))) {
                return View.VISIBLE;
            }
        }
        if (membership != null && RolePermissions.isAdmin(membership.getTitle())) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public final int shareVisibility() {
        if (bypassChecks) return View.VISIBLE;
        if (user != null && !user.isGroupFolder()) return View.VISIBLE;
        if (group == null
                || !RolePermissions.canManageEditors(group.getMaxInviteRole())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }
}
