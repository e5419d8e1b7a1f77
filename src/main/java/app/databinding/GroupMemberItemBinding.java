/*
 * Shows one member or invitation row with a checkbox, name, role and email, and forwards taps and
 * checkbox changes to the members view model. setMember sets bit 2, setViewModel sets bit 1 and
 * invalidateAll sets bit 4; each then requests a rebind. executeBindings derives the checkbox
 * state and visibility and the email colour from whether the view model is in selection mode. The
 * callback ids decide what each tap does: root row 1, checkbox 2, role 3, name 4.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;
import com.tallatia.tallatia.mystuff.data.Invitation;

import adapters.BindingAdapters;
import callback.CheckedCallback;
import callback.ClickCallback;
import compat.ColorCompat;
import app.velnonor.rows.ToggleVisibilityRow;
import app.groupfolder.viewmodel.MemberActionVisibility;

public final class GroupMemberItemBinding extends OrgMemberBinding implements ClickCallback.ClickListener, CheckedCallback.CheckedCallbackListener {
    /**
     * Records the logo as a view that has an id but no binding expression, placed in slot 5 so
     * that mapBindings can find it.
     */
    public static final SparseIntArray viewIdMap;
    public final ClickCallback clickCallback1;
    public final CheckedCallback clickCallback3;
    public final ClickCallback clickCallback4;
    public final ClickCallback clickCallback2;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.list_item_group_folder_member_logo, 5);
    }

    public GroupMemberItemBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // Uses six slots: 0 is the root layout, 1 to 4 are the bound views, and 5 is the logo from
        // viewIdMap.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private GroupMemberItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (AppCompatCheckBox) bindings[1], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.roleText.setTag(null);
        this.emailText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Field names do not follow the ids: clickCallback1 carries id 4 and clickCallback4
        // carries id 1. Match listeners by id when changing onClick.
        this.clickCallback1 = new ClickCallback(this, 4);
        this.clickCallback2 = new ClickCallback(this, 3);
        this.clickCallback3 = new CheckedCallback(this, 2);
        this.clickCallback4 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setMember(ToggleVisibilityRow member) {
        this.mMember = member;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setViewModel(VelnoNorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackView, int callbackId) {
        MembersViewModel viewModel;
        boolean isSelectable;
        // A root-row tap in selection mode toggles the row's invitation in the selected set,
        // publishes the new count, then returns so that no item action runs. Outside selection
        // mode it calls onItemAction with action 0 and the invitation, which may be null.
        if (callbackId == 1) {
            viewModel = this.mViewModel;
            if (viewModel != null) {
                isSelectable = viewModel.isSelectionMode();
                if (isSelectable) {
                    Invitation invite = this.mMember != null ? this.mMember.session : null;
                    if (invite != null) {
                        // An invitation that is already selected is removed, otherwise it is
                        // added, so a second tap on the same row undoes the first.
                        if (viewModel.selectedInvitations.contains(invite)) {
                            viewModel.selectedInvitations.remove(invite);
                        } else {
                            viewModel.selectedInvitations.add(invite);
                        }
                    }
                    // The count is posted even when the row has no invitation, so observers still
                    // receive the current count.
                    viewModel.selectionCount.postValue(viewModel.getSelectedCount());
                    return;
                }
                viewModel.onItemAction(0, this.mMember != null ? this.mMember.session : null);
            }
        } else if (callbackId == 3) {
            viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onActionRequested();
            }
        } else if (callbackId == 4) {
            VelnoNorViewModel orgViewModel = this.mViewModel;
            if (orgViewModel != null) {
                // A name-text tap pushes the invitation's open-link accept URL into
                // errorMessageEvent, or null when the row or its invitation is missing.
                Invitation invitation = this.mMember != null ? this.mMember.session : null;
                String openLinkAcceptUrl = invitation != null ? invitation.getOpenLinkAcceptUrl() : null;
                // setValue delivers at once, unlike postValue, and must run on the main thread,
                // which is where click handlers run.
                orgViewModel.errorMessageEvent.setValue(openLinkAcceptUrl);
            }
        }
    }

    @Override
    public final void onCheckedChanged(int id, boolean isChecked) {
        MembersViewModel viewModel = this.mViewModel;
        MemberActionVisibility memberVisibility = this.mMember;
        if (viewModel != null && memberVisibility != null) {
            AppCompatCheckBox checkBox = this.checkBox;
            if (checkBox != null) {
                checkBox.isChecked();
                checkBox.getVisibility();
                boolean adminChecked = checkBox.isChecked();
                boolean manageChecked = checkBox.getVisibility() == View.VISIBLE;
                viewModel.onCheckedChanged(memberVisibility.session, adminChecked, manageChecked);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int adminVisibility;
        int rankColor;
        boolean adminChecked;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MembersViewModel viewModel = this.mViewModel;
        ToggleVisibilityRow member = this.mMember;
        adminVisibility = 0;
        rankColor = 0;
        adminChecked = false;
        // Mask 7 covers the view-model bit, the row bit and the full refresh, so any of these
        // changes recomputes all three values.
        long mCR_FR = dirtyFlags & 7L;
        if (mCR_FR != 0) {
            // Without a view model, the row is treated as not being in selection mode.
            boolean isSelectable = viewModel != null ? viewModel.isSelectionMode() : false;
            Invitation invitation = member != null ? member.session : null;
            if (member != null) {
                // The row decides checkbox visibility from the selection mode. In selection mode
                // the email takes text_title; otherwise it takes primary.
                adminVisibility = member.visibilityFor(isSelectable);
                Context context = member.context;
                rankColor = ColorCompat.Resolver.getColor(context, isSelectable ? R.color.text_title : R.color.primary);
            }
            if (viewModel != null) {
                // The box is checked only when both the view model and an invitation exist and the
                // view model reports that invitation as selectable.
                adminChecked = invitation != null && viewModel.isSelectable(invitation);
            }
        }
        if ((mCR_FR & 7L) != 0) {
            BindingAdapters.setChecked(this.checkBox, adminChecked);
            this.checkBox.setVisibility(adminVisibility);
            this.emailText.setTextColor(rankColor);
        }
        // Listeners attach only on a full refresh, because the callbacks read the current row and
        // view model when an event fires.
        if ((dirtyFlags & 4L) != 0) {
            BindingAdapters.setListeners(this.checkBox, this.clickCallback3, null);
            this.nameText.setOnClickListener(this.clickCallback1);
            this.rootLayout.setOnClickListener(this.clickCallback4);
            this.roleText.setOnClickListener(this.clickCallback2);
        }
        if ((dirtyFlags & 5L) != 0) {
            // The root row stays enabled so taps in selection mode reach onClick.
            this.rootLayout.setEnabled(true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
