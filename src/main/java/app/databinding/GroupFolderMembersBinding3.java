/*
 * Declares the view handles and model setters for a group folder member row, including a nested
 * binding for the row's permission info. A static inflate builds the row from its layout. Concrete
 * subclasses implement the five abstract setters. setRowModel and setPermissionsModel only forward
 * to setPermissionItem and setParentItem, so callers using either name reach the same
 * implementation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;

import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;
import app.groupfolder.viewmodel.MemberActionVisibility;
import app.groupfolder.MemberCheckListener;

public abstract class GroupFolderMembersBinding3 extends ViewDataBinding {
      public static final int BINDING_INDEX = 0;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * A child binding of an included layout rather than a plain view, so its widgets and setters are
   * reached through it.
   */
  @NonNull
  public final GroupPermissionBinding infoLayout;

  @NonNull
  public final AppCompatImageView moreImage;

  public GroupFolderMembersViewModel viewModel;

  public MemberCheckListener memberItem;

  public PermissionChecker parentItem;

  public PermissionChangeListener ownerItem;

  public MemberActionVisibility permissionItem;

  public GroupFolderMembersBinding3(Object _bindingComponent, View _root,
      AppCompatCheckBox selectCheckBox, ConstraintLayout rootLayout,
      AppCompatImageView avatarImage, AppCompatTextView nameText, GroupPermissionBinding infoLayout,
      AppCompatImageView moreImage) {
    super(1, _root, _bindingComponent);
    this.selectCheckBox = selectCheckBox;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.moreImage = moreImage;
  }

  public abstract void setViewModel(GroupFolderMembersViewModel viewModel);

  public abstract void setMemberItem(MemberCheckListener memberItem);

  public abstract void setParentItem(PermissionChecker parentItem);

  public abstract void setOwnerItem(PermissionChangeListener ownerItem);

  public abstract void setPermissionItem(MemberActionVisibility permissionItem);


    /** Inflates the row's layout (the members list adapter's name for it). */
    public static GroupFolderMembersBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // attach decides whether the inflated row is added to parent. The generic result is
        // inferred as this type, so the layout must produce a GroupFolderMembersBinding3.
        return ViewDataBinding.inflateInternal(inflater, com.tallatia.tallatia.R.layout.list_item_group_folder_invitation_link_row, parent, attach, null);
    }

    /** The members list adapter's names of the row's models. */
    public void setRowModel(MemberActionVisibility rowModel) { setPermissionItem(rowModel); }

    /**
     * Forwards unchanged, so a value set here and one passed to setParentItem end up in the same
     * place.
     */
    public void setPermissionsModel(PermissionChecker permissionsModel) { setParentItem(permissionsModel); }
}
