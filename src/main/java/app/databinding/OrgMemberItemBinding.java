/*
 * Binds one organization member row from a MemberRowItem: the Member in the item's folder field
 * supplies the avatar URL, the email text and the title shown as status. Each setter stores its
 * value, ORs its own dirty bit under the lock and requests a rebind, so several setters called
 * before one pass merge into a single redraw. executeBindings then takes and clears all bits
 * together and redraws the three views only when the member item bit or the full-rebind bit is
 * set.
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
import app.permissions.PermissionChecker;
import app.velnonor.rows.MemberRowItem;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.ui.MemberNameTextView;
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Member;

/**
 * Organization member row: avatar, email and role of the member; the name view is set up by the
 * view holder.
 */
public final class OrgMemberItemBinding extends MemberRowBinding {

    /** Bits: 0x1 role listener, 0x2 member item, 0x4 avatar item, 0x8 view model; 0x10 full rebind. */
    public long mDirtyFlags = -1L;

    /**
     * Eight slots are mapped: slot 0 is the ConstraintLayout root and slots 1 to 7 are cast in the
     * order the base class constructor takes them.
     */
    public OrgMemberItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private OrgMemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (ImageDraweeView) bindings[2],
                (AppCompatCheckBox) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
                (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[6], (MemberNameTextView) bindings[7]);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        // Tagging the root with this binding lets data binding find it from the view;
        // invalidateAll then queues the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a full rebind replaces any pending bits, because 0x10 alone
            // already makes executeBindings redraw everything it binds.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setRoleItem(MemberCheckListener roleItem) {
        this.mRoleItem = roleItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setMemberItem(MemberRowItem memberItem) {
        this.mMemberItem = memberItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setAvatarItem(PermissionChecker avatarItem) {
        this.mAvatarItem = avatarItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(VelnoNorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Besides the rebind, listeners of this binding are told that the property with id 56
        // changed.
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a setter that runs during the
            // pass sets fresh bits and queues its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MemberRowItem memberItem = this.mMemberItem;
        // 0x12 is the member item bit (0x2) plus full rebind (0x10). After setMemberItem the flags
        // are 0x2, and 0x2 & 0x12 = 0x2, so the views refresh. After only setAvatarItem, 0x4 &
        // 0x12 = 0, and nothing is redrawn here.
        if ((dirtyFlags & 0x12L) != 0L) {
            Member member = memberItem != null ? memberItem.folder : null;
            // Without a member the row shows no avatar, email or role.
            ImageDraweeView.setImageOrDefault(this.avatar, member != null ? member.getAvatarUrlOrDefault() : null,
                    null, false);
            this.detailText.setText(member != null ? member.getEmail3() : null);
            this.statusText.setText(member != null ? member.getTitle() : null);
        }
    }
}
