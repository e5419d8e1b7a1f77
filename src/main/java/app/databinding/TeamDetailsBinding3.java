/*
 * Binds the team details screen from a MemberRowState: it shows the team's name and shows the
 * invite button only when getCanEdit is true. It also drives two included layouts whose bindings
 * sit in the header and searchBar fields. Setters and changes reported by the included bindings
 * set bits in mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings each also reach
 * into both included bindings, so one pass here runs theirs too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search.SearchView;
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.teamdetails.MemberRowState;
import workspace.model.Workspace;

/**
 * Team details screen: the header shows the team's name and the invite button is shown only
 * when the member may edit; the included action-mode header and bottom bar run in the same pass.
 */
public final class TeamDetailsBinding3 extends TeamDetailsBinding2 {

    /**
     * Eighteen slots, matching the count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /** Bits: 0x1 header, 0x2 bottom bar (included bindings); 0x4 view model, 0x8 member; 0x10 full rebind. */
    public long mDirtyFlags = -1L;

    static {
        // The root at slot 0 includes action_mode_remove_button at slot 1 and
        // custom_action_toolbar_bottom at slot 4. mapBindings stores their bindings in those
        // slots, and the constructor casts them to TeamDetailsBindingBase and
        // DialogButtonsBinding.
        sIncludes.setIncludes(0, new int[]{1, 4},
                new int[]{R.layout.action_mode_remove_button, R.layout.custom_action_toolbar_bottom},
                new String[]{"action_mode_remove_button", "custom_action_toolbar_bottom"});
        // The swipe container has no binding expression, so it is found by id and placed at slot
        // 9.
        sViewsWithIds.put(R.id.swipe_container, 9);
    }

    public TeamDetailsBinding3(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private TeamDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TeamDetailsBindingBase) bindings[1], (AppCompatButton) bindings[2],
                (AppCompatTextView) bindings[3], (DialogButtonsBinding) bindings[4], (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (RecyclerView) bindings[8],
                (SwipeRefreshLayout) bindings[9], (SearchView) bindings[10], (AppCompatTextView) bindings[11],
                (ImageDraweeView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[15], (Toolbar) bindings[16], (AppCompatTextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // Registering the included bindings ties them to this binding, so their changes come back
        // through onFieldChange.
        setContainedBinding(this.header);
        setContainedBinding(this.searchBar);
        this.inviteButton.setTag(null);
        // The invite button asks the view model for the member picker of the loaded team.
        this.inviteButton.setOnClickListener(v -> {
            TeamDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onAddMemberClicked();
            }
        });
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // A full rebind here also invalidates both included bindings, so the next pass redraws
        // them as well.
        this.header.invalidateAll();
        this.searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Read outside the lock: this binding is pending when its own bits are set or when either
        // included binding still has work left.
        return this.header.hasPendingBindings() || this.searchBar.hasPendingBindings();
    }

    /** Local field 0 is the header binding, 1 the bottom bar; any change in them rebinds this one. */
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only a change with field id 0 from local field 0 or 1 counts. For example, localFieldId
        // 1 with fieldId 0 sets 0x2 and returns true, while fieldId 5 returns false and marks
        // nothing.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void setViewModel(TeamDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void setMember(MemberRowState member) {
        this.mMember = member;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        MemberRowState member = this.mMember;
        // 0x18 is the member bit plus full rebind, so a view model change (0x4) alone skips this
        // block. With a null member the name is cleared and canEdit is false, which makes the
        // invite button GONE.
        if ((dirtyFlags & 0x18L) != 0L) {
            Workspace team = member != null ? member.getTeam() : null;
            boolean canEdit = member != null && member.getCanEdit();
            this.nameText.setText(team != null ? team.getName() : null);
            this.inviteButton.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }
        // The included bindings run on every pass, whatever bits are set, so their own pending
        // changes are drawn here.
        executeBindingsOn(this.header);
        executeBindingsOn(this.searchBar);
    }
}
