/*
 * Binds the invite-members sheet's buttons. setItemState and setViewModel each store their value,
 * set a dirty bit and request a rebind. executeBindings later reads and clears those bits under
 * the lock to decide which views to touch. The share options decide whether the add-members and
 * paste-link rows are visible. The view model is read only when add members is tapped, through the
 * ClickListener with source id 1 that routes back to onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers.InviteViewModel;

import invitemembers.ShareOptionsArgs;

/**
 * Invite members bottom sheet: the add-members row and the share-link row follow the share
 * options' visibilities; tapping add members fires the view model's show event.
 */
public final class InviteButtonsBinding extends InviteMembersBinding implements ClickListener.ClickHandler {

    /** Bits: 0x1 item state, 0x2 view model, 0x4 full rebind. */
    public long mDirtyFlags = -1L;

    /**
     * Created once in the constructor with source id 1 and attached to addMembers only on a full
     * rebind, so the same listener instance stays on the view across rebinds.
     */
    public final ClickListener mCallback1;

    public InviteButtonsBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Maps the 9 views of the layout into an array; the private constructor casts each index
        // to its view type, and index 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private InviteButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (FrameLayout) bindings[7],
                (ConstraintLayout) bindings[8]);
        this.root.setTag(null);
        this.addMembers.setTag(null);
        this.pasteLinkLayout.setTag(null);
        // Registers this binding as the root's data binding tag, which is how DataBindingUtil
        // finds the binding again from the view.
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings installs the click listener and
        // applies the default visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public void setItemState(ShareOptionsArgs itemState) {
        this.mItemState = itemState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setViewModel(InviteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        ShareOptionsArgs state = this.mItemState;
        // Only a full rebind sets the listener, because it holds no data and needs setting just
        // once.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.addMembers.setOnClickListener(mCallback1);
        }
        // Without a state both rows stay visible.
        if ((dirtyFlags & 0x5L) != 0L) {
            // Mask 0x5 means item state or full rebind. For example, a later setItemState sets
            // 0x1, and 0x1 & 0x5 is non-zero, so both visibilities are reapplied; a lone
            // setViewModel sets 0x2 and leaves them alone.
            this.addMembers.setVisibility(state != null ? state.getAddMemberVisibility() : View.VISIBLE);
            this.pasteLinkLayout.setVisibility(state != null ? state.getShareWithLinkVisibility() : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view, int sourceId) {
        InviteViewModel viewModel = this.mViewModel;
        // The view model is read at tap time, so a tap before setViewModel does nothing; id 1 is
        // the only source this binding creates.
        if (sourceId == 1 && viewModel != null) {
            viewModel.getShowEvent().call();
        }
    }
}
