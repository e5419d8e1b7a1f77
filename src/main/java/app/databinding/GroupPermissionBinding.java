/*
 * Abstract data binding for a group-folder permission row with edit, delete and share icons and a
 * permission view group. It also has three variables: a members view model, a permission checker
 * and a role listener. Subclasses implement the setters, and the public fields hold the values,
 * staying null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views.EditingPermissionViewGroup;

public abstract class GroupPermissionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final EditingPermissionViewGroup permissionGroup;

  public GroupFolderMembersViewModel mViewModel;

  public PermissionChecker mPermissions;

  public PermissionChangeListener mRole;

  /**
   * Each icon argument lands in the field of the same name, and the three icons share a type, so
   * argument order must match.
   */
  public GroupPermissionBinding(Object bindingComponent, View view, AppCompatImageView editIcon,
      AppCompatImageView deleteIcon, AppCompatImageView shareIcon,
      EditingPermissionViewGroup permissionGroup) {
    super(0, view, bindingComponent);
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.shareIcon = shareIcon;
    this.permissionGroup = permissionGroup;
  }

  public abstract void setViewModel(GroupFolderMembersViewModel viewModel);

  public abstract void setPermissions(PermissionChecker permissions);

  public abstract void setRole(PermissionChangeListener role);
}
