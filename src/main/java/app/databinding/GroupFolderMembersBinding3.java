package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;

import groupmembers.MemberFilter;
import groupmembers.MemberItem;
import app.groupfolder.viewmodel.MemberActionVisibility;
import members.FolderSettings;

/**
 * Abstract holder for one member row; the four item fields and the view model are plain public
 * fields set only through the abstract setters.
 */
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
   * A nested binding, so its own views are reached through this object rather than directly.
   */
  @NonNull
  public final EditingPermissionBinding infoLayout;

  @NonNull
  public final AppCompatImageView moreImage;

  public GroupFolderMembersViewModel viewModel;

  public FolderSettings memberItem;

  public MemberItem parentItem;

  public MemberFilter ownerItem;

  public MemberActionVisibility permissionItem;

  public GroupFolderMembersBinding3(Object _bindingComponent, View _root,
      AppCompatCheckBox selectCheckBox, ConstraintLayout rootLayout,
      AppCompatImageView avatarImage, AppCompatTextView nameText, EditingPermissionBinding infoLayout,
      AppCompatImageView moreImage) {
    // One observable local field slot is reserved for the concrete subclass to register.
    super(1, _root, _bindingComponent);
    this.selectCheckBox = selectCheckBox;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.moreImage = moreImage;
  }

  public abstract void setViewModel(GroupFolderMembersViewModel viewModel);

  /**
   * Each setter is expected to store its value and mark its part dirty; field names do not match
   * their types, so go by the type.
   */
  public abstract void setMemberItem(FolderSettings memberItem);

  public abstract void setParentItem(MemberItem parentItem);

  public abstract void setOwnerItem(MemberFilter ownerItem);

  public abstract void setPermissionItem(MemberActionVisibility permissionItem);

}
