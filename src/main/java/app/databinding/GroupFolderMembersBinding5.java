/*
 * Holds the views and variables for one row of the group-folder members list. Seven view
 * references are fixed at construction, one of them a nested binding for an included layout. Five
 * variable fields are filled only through the abstract setters. A subclass implements those
 * setters and the binding logic. inflate creates the row from list_item_group_folder_member_row,
 * after which callers assign the member, filter, sort mode, settings and view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.members.ui.MemberNameTextView;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.groupfolder.viewmodel.FolderActionVisibility;
import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;
import app.groupfolder.MemberCheckListener;

public abstract class GroupFolderMembersBinding5 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final AppCompatCheckBox selectCheckBox;
    @NonNull
    public final AppCompatTextView nameLabel;
    @NonNull
    public final MemberNameTextView memberNameView;
    /**
     * A binding for an included layout rather than a plain view; the included views are reached
     * through it.
     */
    @NonNull
    public final GroupPermissionBinding avatarBinding;
    @NonNull
    public final ImageDraweeView avatarImage;
    @NonNull
    public final AppCompatImageView roleIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * These five fields start null and are assigned only through the subclass setters; nothing in
     * this class reads them.
     */
    public PermissionChecker memberItem;
    public PermissionChangeListener memberFilter;
    public FolderActionVisibility sortMode;
    public MemberCheckListener folderSettings;
    public GroupFolderMembersViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments map by position: roleCheckbox becomes selectCheckBox, labelView becomes roleIcon
     * and memberContainer becomes rootLayout. The parameter names therefore say little about which
     * field each one fills.
     */
    public GroupFolderMembersBinding5(
            Object bindingComponent, View view, AppCompatCheckBox roleCheckbox
            , AppCompatTextView memberName
            , MemberNameTextView memberNameValue
            , GroupPermissionBinding avatarInclude
            , ImageDraweeView memberImage
            , AppCompatImageView labelView
            , ConstraintLayout memberContainer) {
        super(1, view, bindingComponent);
        this.selectCheckBox = roleCheckbox;
        this.nameLabel = memberName;
        this.memberNameView = memberNameValue;
        this.avatarBinding = avatarInclude;
        this.avatarImage = memberImage;
        this.roleIcon = labelView;
        this.rootLayout = memberContainer;
    }

    public abstract void setMemberItem(PermissionChecker Member);

    public abstract void setMemberFilter(PermissionChangeListener Filter);

    public abstract void setSortMode(FolderActionVisibility Mode);

    public abstract void setFolderSettings(MemberCheckListener Settings);

    public abstract void setViewModel(GroupFolderMembersViewModel model);

    /** Inflates the row's layout (the members list adapter's name for it). */
    public static GroupFolderMembersBinding5 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // attach is forwarded as attachToRoot. With false the caller adds the row to parent later;
        // with true it is attached during inflation.
        return ViewDataBinding.inflateInternal(inflater, com.tallatia.tallatia.R.layout.list_item_group_folder_member_row, parent, attach, null);
    }
}
