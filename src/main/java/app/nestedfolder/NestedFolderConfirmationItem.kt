/*
 * Computes display values for a nested folder confirmation from a view model's team, member and
 * owner counts and from the folder's permission. Each value is a val read once at construction, so
 * later changes to the counts are not reflected.
 */
package app.nestedfolder

import android.content.Context
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.settings.NestedGFConfirmationViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import app.util.RolePermissions

class NestedFolderConfirmationItem(
    val context: Context,
    val currentFolder: Folder2,
    nestedGFConfirmationListener: NestedGFConfirmationViewModel
) {
    /**
     * Shown when the three counts sum to at least one; for example 0 teams, 0 members and 1 owner
     * gives VISIBLE.
     */
    val listVisibility = if (nestedGFConfirmationListener.teamCount + nestedGFConfirmationListener.memberCount +nestedGFConfirmationListener.ownerCount >= 1) View.VISIBLE else View.GONE
    /**
     * RolePermissions.isOwner decides between the two owner labels.
     */
    val ownerLabel = if (RolePermissions.isOwner(currentFolder.getPermissionOrEmpty())) context.getString(R.string.label_myself) else context.getString(
        R.string.label_myself_and_owner
    )
    /**
     * Unlike listVisibility, owners are left out here: 0 members and 0 teams gives GONE even when
     * owners exist.
     */
    val countVisibility = if (nestedGFConfirmationListener.memberCount > 0 || nestedGFConfirmationListener.teamCount > 0) View.VISIBLE else View.GONE


    val folderName = currentFolder.name
}
