/*
 * Binds one member row of a group folder's member list, with an included editing-permission layout
 * that has its own binding. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings takes and clears the bits under the lock, updates only the views whose inputs
 * changed, and forwards the permissions, role listener and view model to the included binding
 * before running its pending bindings. Invalidation and pending checks also reach the included
 * binding, so the row and the include rebind together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.groupfolder.MemberCheckListener;
import app.groupfolder.viewmodel.FolderActionVisibility;
import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.ui.MemberNameTextView;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Member;

/**
 * Group folder member row: the member's avatar and name, and the included editing-permission
 * control, which gets the row's permissions, the role listener and the view model.
 */
public final class GroupFolderMemberBinding4 extends GroupFolderMembersBinding5 {

    /**
     * Seven binding slots for mapBindings; slot 4 is the included layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    /**
     * Bits: 0x1 included permission binding, 0x2 permissions, 0x4 role listener, 0x8 row state,
     * 0x10 check listener, 0x20 view model; 0x40 full rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        // Declares that root-level view 0 contains an include at binding slot 4, inflated from
        // editing_permission; mapBindings uses this to create the GroupPermissionBinding passed to
        // super.
        sIncludes.setIncludes(0, new int[]{4}, new int[]{R.layout.editing_permission},
                new String[]{"editing_permission"});
    }

    public GroupFolderMemberBinding4(@NonNull View root, DataBindingComponent bindingComponent) {
        // Maps the root's tree into 7 slots, passing sIncludes so slot 4 holds a binding object
        // rather than a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private GroupFolderMemberBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatCheckBox) bindings[1], (AppCompatTextView) bindings[2],
                (MemberNameTextView) bindings[3], (GroupPermissionBinding) bindings[4], (ImageDraweeView) bindings[5],
                (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nameLabel.setTag(null);
        this.avatarImage.setTag(null);
        // Marks the include as contained by this binding, so its rebind requests go through this
        // row.
        setContainedBinding(this.avatarBinding);
        // Tags the root so DataBindingUtil.getBinding on the row view returns this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; every block in executeBindings tests it, so all views
            // refresh on the next pass.
            mDirtyFlags = 0x40L;
        }
        // The include is invalidated as well, otherwise its own views would keep stale values
        // after a full rebind of the row.
        this.avatarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts too, since its views are updated inside this row's
        // executeBindings.
        return this.avatarBinding.hasPendingBindings();
    }

    /** Local field 0 is the included permission binding. */
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Any other local field or field id is ignored and returns false, so no rebind is
        // scheduled for it.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setMemberItem(PermissionChecker member) {
        this.memberItem = member;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setMemberFilter(PermissionChangeListener filter) {
        this.memberFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setSortMode(FolderActionVisibility mode) {
        this.sortMode = mode;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setFolderSettings(MemberCheckListener settings) {
        this.folderSettings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(GroupFolderMembersViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FolderActionVisibility rowState = this.sortMode;
        // 0x48 is the row state bit (0x8) or the full-rebind bit (0x40); likewise 0x42, 0x44 and
        // 0x60 pair each variable's bit with the full-rebind bit.
        if ((dirtyFlags & 0x48L) != 0L) {
            // A null row state is treated the same as a row state with no member.
            Member member = rowState != null ? rowState.folder : null;
            // Without a member the row shows the default avatar and no name.
            ImageDraweeView.setImageOrDefault(this.avatarImage,
                    member != null ? member.getAvatarUrlOrDefault() : null, null, false);
            this.nameLabel.setText(member != null ? member.getDisplayName() : null);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            this.avatarBinding.setPermissions(this.memberItem);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.avatarBinding.setRole(this.memberFilter);
        }
        // The check box visibility is recomputed only with the view model, so a change in its
        // selection mode shows only after setViewModel or a full rebind; a view model in selection
        // mode makes the box VISIBLE, while a null one makes it GONE.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.avatarBinding.setViewModel(this.viewModel);
            // As on the invitation and team rows, the check box shows only in selection (edit) mode.
            this.selectCheckBox.setVisibility(this.viewModel != null && this.viewModel.isSelectionMode() ? View.VISIBLE : View.GONE);
        }
        // Runs the include's bindings now, after its variables were set above, so the row and its
        // permission control update in one pass.
        executeBindingsOn(this.avatarBinding);
    }
}
