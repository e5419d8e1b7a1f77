/*
 * Binds a team list row. setDetails and setMedia store the row's team parameters and the list's
 * sync callback, then request a rebind. executeBindings then shows the current team's name and
 * avatar thumbnail. The click listener set in the constructor reads both stored values at tap time
 * and passes the current team to the callback, so it needs no rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sync.callbacks.SyncCallback;
import app.teams2.TeamListParams;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.AvatarInfo;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import workspace.model.Workspace;

/**
 * Team list row: the team's name and avatar.
 */
public final class InviteRowBinding extends MediaDetailBinding {

    /** Bits: 0x1 sync callback, 0x2 details; 0x4 full rebind. */
    public long mDirtyFlags = -1L;

    public InviteRowBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Three views are mapped: index 0 is the container, 1 the avatar and 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private InviteRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0], (ImageDraweeView) bindings[1],
                bindingComponent);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // A tap on the row opens the team (the list's sync callback: onSyncStarted posts its details event).
        this.container.setOnClickListener(v -> {
            // The callback, the details and the current team must all be present; any null makes
            // the tap a no-op.
            if (stateModel != null && detailsModel != null && detailsModel.getCurrentTeam() != null) {
                stateModel.onSyncStarted(detailsModel.getCurrentTeam());
            }
        });
        // The full-rebind bit 0x4 set here is part of executeBindings' 0x6 mask, so the first pass
        // fills the label and avatar even before setDetails.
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
    public void setMedia(SyncCallback media) {
        // Bit 0x1 is outside executeBindings' 0x6 mask, so a new callback changes no view and is
        // read only by the click listener.
        this.stateModel = media;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setDetails(TeamListParams details) {
        this.detailsModel = details;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TeamListParams details = this.detailsModel;
        // With no details or no team, the label is set to null and a null url is passed on to
        // setImageOrDefault.
        if ((dirtyFlags & 0x6L) != 0L) {
            Workspace team = details != null ? details.getCurrentTeam() : null;
            AvatarInfo avatarInfo = team != null ? team.getAvatar() : null;
            this.labelText.setText(team != null ? team.getName() : null);
            ImageDraweeView.setImageOrDefault(this.avatar, avatarInfo != null ? avatarInfo.getAvatarThumbUrl() : null,
                    null, false);
        }
    }
}
