/*
 * Abstract data binding for a member row. It stores five views, one of them a nested
 * GroupPermissionBinding, and declares five variables whose abstract setters the subclass
 * implements. The static inflate builds the row from list_item_group_folder_invitation_row.
 * setRowModel and setPermissionsModel are alias setters that forward to setMemberItem and
 * setMemberCallback, so callers using either name reach the same variable.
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

import app.groupfolder.MemberCheckListener;
import app.groupfolder.viewmodel.OwnerCheck;
import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;

public abstract class GroupFolderMembersBinding4 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final AppCompatCheckBox selectAllCheckbox;

    /**
     * A nested binding for an included layout rather than a single view.
     */
    @NonNull
    public final GroupPermissionBinding avatarView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Set by setMemberCallback, or through setPermissionsModel.
     */
    public PermissionChecker memberCallback;

    public PermissionChangeListener inviteCallback;

    /**
     * Set by setMemberItem, or through setRowModel.
     */
    public OwnerCheck memberItem;

    public MemberCheckListener folderItem;

    public GroupFolderMembersViewModel viewModel;

    public GroupFolderMembersBinding4(Object p_bindingComponent,
                                      View p_root,
                                      AppCompatCheckBox p_selectAllCheckbox,
                                      GroupPermissionBinding p_avatarView,
                                      ConstraintLayout p_rootLayout,
                                      AppCompatImageView p_iconImage,
                                      AppCompatTextView p_nameText) {
        super(1, p_root, p_bindingComponent);
        selectAllCheckbox = p_selectAllCheckbox;
        avatarView = p_avatarView;
        rootLayout = p_rootLayout;
        iconImage = p_iconImage;
        nameText = p_nameText;
    }

    public abstract void setMemberCallback(PermissionChecker p_memberCallback);

    public abstract void setInviteCallback(PermissionChangeListener p_inviteCallback);

    public abstract void setMemberItem(OwnerCheck p_memberItem);

    public abstract void setFolderItem(MemberCheckListener p_folderItem);

    public abstract void setViewModel(GroupFolderMembersViewModel p_viewModel);


    /** Inflates the row's layout (the members list adapter's name for it). */
    public static GroupFolderMembersBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // attach decides whether the new row is added to parent. The inflateInternal result is
        // cast to this type, so the layout must be bound by a subclass of this class.
        return ViewDataBinding.inflateInternal(inflater, com.tallatia.tallatia.R.layout.list_item_group_folder_invitation_row, parent, attach, null);
    }

    /** The members list adapter's names of the row's models. */
    public void setRowModel(OwnerCheck rowModel) { setMemberItem(rowModel); }

    /**
     * Forwards so that both names end up in the subclass's setMemberCallback.
     */
    public void setPermissionsModel(PermissionChecker permissionsModel) { setMemberCallback(permissionsModel); }
}
