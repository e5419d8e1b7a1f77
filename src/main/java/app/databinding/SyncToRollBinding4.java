/*
 * Binds one text view to a SyncToRollViewModel. Its label is a plural string that counts
 * pendingItems, and isSyncing chooses the hide or show wording. onClick adds pendingItems to
 * selectedFolders when isSyncing is false and removes them when it is true, then toggles isSyncing
 * and posts to navigateEvent. Dirty bits are 1 for setViewModel and 2 for invalidateAll, and
 * executeBindings sets 4 or 8 itself to pick the label. onClick marks nothing dirty, so the label
 * changes only on a later setViewModel or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;

import java.util.ArrayList;

import callback.ClickListener;

public final class SyncToRollBinding4 extends SyncToRollBinding3 implements ClickListener.ClickHandler {

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatTextView mboundView0;
    public final ClickListener mCallback50;

    public SyncToRollBinding4(@NonNull View root, DataBindingComponent bindingComponent) {
        // Only one view is mapped: the AppCompatTextView at index 0, which is also the view the
        // tag is set on.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SyncToRollBinding4(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Zero local observable fields, so changes inside the view model are never observed, only
        // its replacement through setViewModel.
        super(0, root, bindingComponent);
        mboundView0 = (AppCompatTextView) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback50 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setViewModel(SyncToRollViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        SyncToRollViewModel viewModel = mViewModel;
        if (viewModel != null) {
            boolean isSyncing = viewModel.isSyncing;
            ArrayList pendingItems = viewModel.pendingItems;
            ArrayList selectedFolders = viewModel.selectedFolders;
            if (isSyncing) {
                // removeAll drops every element of selectedFolders that equals one in
                // pendingItems, including duplicates that earlier addAll calls may have added.
                selectedFolders.removeAll(pendingItems);
            } else {
                selectedFolders.addAll(pendingItems);
            }
            // XOR with true flips the flag, so the next click takes the other branch.
            viewModel.isSyncing ^= true;
            // Posts null, so the event carries no payload.
            viewModel.navigateEvent.setValue(null);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SyncToRollViewModel viewModel = mViewModel;
        // 0x3 covers setViewModel (1) and invalidateAll (2); inside this branch the inner check
        // always passes, so bit 8 or bit 4 is always added.
        long viewModelFlags = dirtyFlags & 0x3L;
        int pendingItemsSize = 0;
        boolean isSyncing;
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                isSyncing = viewModel.isSyncing;
            } else {
                // A null view model is shown as not syncing.
                isSyncing = false;
            }
            // 0x8 selects the "hide" label, 0x4 the "show" label
            if (viewModelFlags != 0L) {
                if (isSyncing) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            isSyncing = false;
        }
        String text = null;
        String hideText;
        String showText;
        // 0xc holds the two label bits. For example, isSyncing true with three pending items sets
        // bit 8, and hideText becomes the label_hide_unavailable_rolls quantity string for 3.
        if ((dirtyFlags & 0xcL) != 0L) {
            if (viewModel != null) {
                // Without a view model the count stays 0, so the quantity string is looked up for
                // zero.
                pendingItemsSize = viewModel.pendingItems.size();
            }
            if ((dirtyFlags & 0x8L) != 0L) {
                mboundView0.getResources().getQuantityString(R.plurals.label_hide_unavailable_rolls, pendingItemsSize, Integer.valueOf(pendingItemsSize));
                hideText = mboundView0.getResources()
                        .getQuantityString(R.plurals.label_hide_unavailable_rolls, pendingItemsSize, Integer.valueOf(pendingItemsSize));
            } else {
                hideText = null;
            }
            if ((dirtyFlags & 0x4L) != 0L) {
                mboundView0.getResources().getQuantityString(R.plurals.label_show_unavailable_rolls, pendingItemsSize, Integer.valueOf(pendingItemsSize));
                showText = mboundView0.getResources()
                        .getQuantityString(R.plurals.label_show_unavailable_rolls, pendingItemsSize, Integer.valueOf(pendingItemsSize));
            } else {
                showText = null;
            }
        } else {
            hideText = null;
            showText = null;
        }
        long textFlags = dirtyFlags & 0x3L;
        if (textFlags != 0L) {
            // Only one of bits 4 and 8 was set, so the string that was not chosen is null and is
            // never shown.
            text = isSyncing ? hideText : showText;
        }
        // The listener object never changes, so it is attached only on a full invalidate, and it
        // reads mViewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback50);
        }
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
