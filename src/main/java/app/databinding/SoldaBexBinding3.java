package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.SoldaBexChipGroup;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;

import app.groupfolder.model.FolderIconProvider;
import app.groupfolder.model.MemberActionListener;
import app.groupfolder.model.MemberViewHolderCallbacks;

/**
 * Members list header: hands its title and icon views to the member callbacks, and forwards the
 * reset tap (clear the search) and the empty-state tap to the handlers.
 */
public final class SoldaBexBinding3 extends SoldaBexBinding2 implements ClickListener.ClickHandler {

    /** Bits: 0x1 filter, 0x2 date, 0x4 member, 0x8 sort handler; 0x10 full rebind. */
    public long mDirtyFlags = -1L;

    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    public SoldaBexBinding3(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private SoldaBexBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (SoldaBexChipGroup) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[5],
                (LinearLayout) bindings[0], (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[7],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
        this.headerContainer.setTag(null);
        this.filterTitle.setTag(null);
        this.iconView.setTag(null);
        this.resetButton.setTag(null);
        this.emptyLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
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
    public void setFilterHandler(MembersViewModel filterHandler) {
        this.filterHandler = filterHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setDateHandler(FolderIconProvider dateHandler) {
        this.dateHandler = dateHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setMemberHandler(MemberViewHolderCallbacks memberHandler) {
        this.memberHandler = memberHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setSortHandler(MemberActionListener sortHandler) {
        this.sortHandler = sortHandler;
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
        // A tap on the header's title or icon hands that view to the member callbacks (which open their popups there).
        if ((dirtyFlags & 0x10L) != 0L) {
            this.resetButton.setOnClickListener(mCallback1);
            this.emptyLabel.setOnClickListener(mCallback2);
            this.filterTitle.setOnClickListener(mCallback3);
            this.iconView.setOnClickListener(mCallback4);
        }
        // The filter control (onSearchCleared: the organization screen's filter dialog; the group folder screen's does
        // nothing) shows in the organization's header only, whose formatter is the non-compact one
        // (OrgMemberSearchOptions); the empty label (onEmptyAction) only while the list holds no member or invitation
        // (the view model's emptyLabelRefreshEvent, on no members found).
        FolderIconProvider dateHandler = this.dateHandler;
        MembersViewModel filterHandler = this.filterHandler;
        this.resetButton.setVisibility(dateHandler != null && !dateHandler.isCompact() ? View.VISIBLE : View.GONE);
        this.emptyLabel.setVisibility(filterHandler != null && filterHandler.getMembers().isEmpty()
                && filterHandler.getInvitations().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Taps with no handler set do nothing. */
    @Override
    public void onClick(View view, int sourceId) {
        switch (sourceId) {
            case 1: {
                MemberViewHolderCallbacks memberHandler = this.memberHandler;
                if (memberHandler != null) {
                    memberHandler.onSearchCleared();
                }
                break;
            }
            case 2: {
                MemberActionListener sortHandler = this.sortHandler;
                if (sortHandler != null) {
                    sortHandler.onEmptyAction();
                }
                break;
            }
            case 3: {
                if (memberHandler != null) {
                    memberHandler.setTitleView(this.filterTitle);
                }
                break;
            }
            case 4: {
                if (memberHandler != null) {
                    memberHandler.setIconView(this.iconView);
                }
                break;
            }
        }
    }
}
