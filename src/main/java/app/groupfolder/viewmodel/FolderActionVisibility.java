/*
 * Decides an action's state for a folder member: returns 1 only when editing is allowed, the view
 * is not read-only, the member's title is neither an admin nor an owner role, and the member is
 * not dismissable; in every other case it returns 0.
 */
package app.groupfolder.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Member;

import app.sync.callbacks2.CallOutInfo;
import app.util.RolePermissions;

public class FolderActionVisibility {
    @NonNull
    public final Context context;
    @NonNull
    public final Member folder;
    public final CallOutInfo parentItem;
    public final boolean readOnly;

    public FolderActionVisibility(@NonNull Context context, @NonNull Member folder, Member parentItem, boolean readOnly) {
        this.context = context;
        this.folder = folder;
        this.parentItem = parentItem;
        this.readOnly = readOnly;
    }

    /**
     * Example: canEdit true, readOnly false and a non-admin, non-owner, non-dismissable member
     * give 1; canEdit false gives 0 without looking at the member.
     */
    public final int visibilityFor(boolean canEdit) {
        if (!canEdit) {
            return 0;
        } else {
            if (readOnly || RolePermissions.isAdmin(folder.getTitle()) ||
                    RolePermissions.isOwner(folder.getTitle()) ||
                    folder.isDismissable()) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
