/*
 * Binds a group-folder member card whose three text views act as buttons. Each tap goes through a
 * numbered ClickListener back into onClick, which calls open, rename or select-all on the current
 * actions holder. The constructor maps four views, clears their tags, registers itself on the root
 * and schedules a first rebind. That rebind, flagged by invalidateAll, is the only point where
 * executeBindings does any work, and it attaches the three listeners. Dirty flags are read and
 * cleared under the object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.members.model.GroupFolderActions;
import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;

public final class GroupFolderMemberBinding extends GroupFolderMembersBinding implements ClickListener.ClickHandler {

    /**
     * Starts with every bit set, but the constructor's final call to invalidateAll overwrites it
     * with 0x2.
     */
    public long mDirtyFlags = -1;

    public GroupFolderMemberBinding(
            @NonNull View root,
            DataBindingComponent bindingComponent
    ) {
        // The layout's views are mapped once and handed to the main constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private GroupFolderMemberBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 0 holds the CardView, and the three text views in slots 1 to 3 go to the superclass
        // in the order 2, 3, 1.
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        AppCompatTextView Recycler_Adapter_getAdapterPosition = this.nameText;
        Recycler_Adapter_getAdapterPosition.setTag(null);
        this.roleText.setTag(null);
        this.countText.setTag(null);
        CardView Recycler_Adapter_getContext = (CardView) bindings[0];
        Recycler_Adapter_getContext.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The callbacks are built before invalidateAll so they exist when the first
        // executeBindings attaches them. The number in each is the id that onClick switches on.
        mCallback2 = new ClickListener(this,2);
        mCallback3 = new ClickListener(this,3);
        mCallback1 = new ClickListener(this,1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            int fieldId,
            Object object
    ) {
        return false;
    }

    /**
     * Stores the actions holder and sets flag 0x1, which executeBindings() never reads, so a new holder rebinds
     * nothing and taps read it directly.
     */
    @Override
    public final void setViewModel(GroupFolderMembersViewModel ViewModel) {
        this.actions = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Traced through onClick: nameText uses callback 2 (rename), roleText uses callback 3
        // (select all), and countText uses callback 1 (open).
        if ((mDirtyFlags & 0x2L) != 0) {

            this.nameText.setOnClickListener(mCallback2);
            this.roleText.setOnClickListener(mCallback3);
            this.countText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;

    @Override
    public final void onClick(View view, int callbackId) {
        // The holder is read at tap time, so taps before setViewModel, or after it is set to null,
        // do nothing; an unknown callback id is ignored.
        switch (callbackId) {
            case 1 : {
                GroupFolderActions ViewModel = this.actions;
                if (ViewModel != null) {
                    ViewModel.onOpen();
                }
                break;
            }
            case 2 : {
                GroupFolderActions ViewModel2 = this.actions;
                if (ViewModel2 != null) {
                    ViewModel2.onRename();
                }
                break;
            }
            case 3 : {
                GroupFolderActions ViewModel1 = this.actions;
                if (ViewModel1 != null) {
                    ViewModel1.onSelectAll();
                }
                break;
            }
        }
    }
}
