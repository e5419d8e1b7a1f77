/*
 * Abstract data binding for a group folder member row. It holds the row's views and five bound
 * variables, leaves the variable setters to a subclass, and inflates
 * list_item_group_folder_team_row through the data binding library. setRowModel and
 * setPermissionsModel only forward to setFolderMembersItem and setFolderTabSelection, so the
 * adapter's names and the binding's own names reach the same abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.groupfolder.MemberCheckListener;
import app.permissions.PermissionChangeListener;
import app.groupfolder.viewmodel.RowContext;
import app.permissions.PermissionChecker;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class GroupFolderMembersBinding6 extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final ImageDraweeView avatarImage;
    /**
     * The included layout's own binding, held as a field so the row can reach its views and
     * variables.
     */
    @NonNull
    public final GroupPermissionBinding includedToolbar;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatCheckBox selectCheckBox;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * These hold the bound variables for the row. No code here assigns them, and the abstract
     * setters below are the only entry points declared for them.
     */
    public PermissionChecker mFolderTabSelection;
    public PermissionChangeListener mFolderMemberSelection;
    public MemberCheckListener mSearchItemState;
    public RowContext mFolderMembersItem;
    public GroupFolderMembersViewModel mViewModel;

    static {
        NONE = 0;
    }

    public GroupFolderMembersBinding6(Object _bindingComponent, View _root, ImageDraweeView avatarImage, GroupPermissionBinding includedToolbar, AppCompatImageView iconImage, AppCompatCheckBox selectCheckBox, ConstraintLayout rootLayout, AppCompatTextView nameText, AppCompatTextView subtitleText) {
        super(1, _root, _bindingComponent);
        this.avatarImage = avatarImage;
        this.includedToolbar = includedToolbar;
        this.iconImage = iconImage;
        this.selectCheckBox = selectCheckBox;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    public abstract void setFolderMemberSelection(PermissionChangeListener folderMemberSelection);

    public abstract void setFolderMembersItem(RowContext folderMembersItem);

    public abstract void setFolderTabSelection(PermissionChecker folderTabSelection);

    public abstract void setSearchItemState(MemberCheckListener searchItemState);

    public abstract void setViewModel(GroupFolderMembersViewModel viewModel);


    /** Inflates the row's layout (the members list adapter's name for it). */
    public static GroupFolderMembersBinding6 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // Passes no binding component. When attach is true, the inflated row is added to parent
        // right away; the returned binding's type comes from the layout's generated class.
        return ViewDataBinding.inflateInternal(inflater, com.tallatia.tallatia.R.layout.list_item_group_folder_team_row, parent, attach, null);
    }

    /** The members list adapter's names of the row's models. */
    public void setRowModel(RowContext rowModel) { setFolderMembersItem(rowModel); }

    /**
     * Only forwards, so calling setPermissionsModel or setFolderTabSelection has the same effect.
     */
    public void setPermissionsModel(PermissionChecker permissionsModel) { setFolderTabSelection(permissionsModel); }
}
