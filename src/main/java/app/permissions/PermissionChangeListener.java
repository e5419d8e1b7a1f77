/*
 * Applies editing, suggesting and adding permission flags for the given permission view group and
 * context.
 */
package app.permissions;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views.EditingPermissionViewGroup;

public interface PermissionChangeListener {
    void applyPermissions(@NonNull EditingPermissionViewGroup moreDialog, @NonNull Object context, boolean allowEditing, boolean allowSuggesting, boolean allowAdding);
}
