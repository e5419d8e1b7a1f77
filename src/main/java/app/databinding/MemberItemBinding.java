/*
 * Binds an organization invitation row. The four setters each store their value, set one dirty bit
 * and request a rebind, and executeBindings reads and clears the bits to refresh the views. Only
 * the member bit and the full-rebind bit change any view. The role listener and the view model are
 * read when a tap arrives through the two ClickListeners: source 1 for the check box and source 2
 * for the row.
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
import app.velnonor.rows.CurrentUserInvitation;
import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;
import com.tallatia.tallatia.mystuff.data.Invitation;

/**
 * Organization invitation row: shows the invited email, offers the selection box only when the
 * current user may edit the invitation, and reports a tap on the box to the row listener and a tap on the row to the
 * view model.
 */
public final class MemberItemBinding extends VelnoNorBinding implements ClickListener.ClickHandler {

    /** Bits: 0x1 presenter, 0x2 member, 0x4 role listener, 0x8 view model; 0x10 full rebind. */
    public long mDirtyFlags = -1L;

    /**
     * Source id 1 is set on the check box; source id 2, on the next line, is set on the row.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    public MemberItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Five views are mapped: index 0 is the ConstraintLayout root, and indexes 1 to 4 are the
        // image, the check box and the two texts, in the base constructor's order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatCheckBox) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0]);
        this.rowLayout.setTag(null);
        this.selectCheckBox.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Sets 0x10, which both masks in executeBindings include, so the first pass shows the
        // email and the box and installs both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setPresenter(PermissionChecker presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setMember(CurrentUserInvitation member) {
        this.member = member;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public void setRole(MemberCheckListener role) {
        this.role = role;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 is in neither mask of executeBindings, so a new listener changes no view;
        // onClick reads it when the box is tapped.
        requestRebind();
    }

    @Override
    public void setViewModel(VelnoNorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        CurrentUserInvitation member = this.member;
        // Mask 0x12 means member or full rebind. For example, setMember sets 0x2, and 0x2 & 0x12
        // is non-zero, so the email and the box are refreshed; setViewModel's 0x8 is outside the
        // mask.
        if ((dirtyFlags & 0x12L) != 0L) {
            Invitation invitation = member != null ? member.session : null;
            this.nameText.setText(invitation != null ? invitation.getEmail() : null);
            // The box is shown only when a member exists and canEdit returns true; with no member,
            // the name is set to null and the box is gone.
            this.selectCheckBox.setVisibility(member != null && member.canEdit() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            this.selectCheckBox.setOnClickListener(mCallback1);
            this.rowLayout.setOnClickListener(mCallback2);
        }
    }

    /** A tap without a listener or an invitation does nothing. */
    @Override
    public void onClick(View view, int sourceId) {
        MemberCheckListener role = this.role;
        CurrentUserInvitation member = this.member;
        if (sourceId == 1 && role != null && member != null) {
            // The listener and the member are read at tap time, so a listener set after binding
            // still receives the check box and its invitation.
            role.onUserChecked(this.selectCheckBox, member.session);
        }
        // A tap on the row opens the invitation (the screen's invitationSelected), as the link row's does.
        if (sourceId == 2 && viewModel != null && member != null) {
            // The view model and the member are read when the row is tapped, so a tap before both
            // are set does nothing.
            viewModel.onItemAction(0, member.session);
        }
    }
}
