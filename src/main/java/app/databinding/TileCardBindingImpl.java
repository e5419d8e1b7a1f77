/*
 * Forwards five models to an included content binding. Each setter stores its model in a parent
 * field, sets its own dirty bit, notifies that property's id and requests a rebind.
 * executeBindings then pushes each changed model into contentView and runs that binding's pending
 * work. Bit 0x40, set by invalidateAll, is part of every mask, so a full invalidation pushes all
 * five models. sIncludes declares tile_card_item_content_equal_height as the include at index 1
 * under root 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import com.tallatia.tallatia.R;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public final class TileCardBindingImpl extends UploadFrameBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new int[] {1}
            , new int[] {R.layout.tile_card_item_content_equal_height}
            , new String[] {"tile_card_item_content_equal_height"}
            );
    }

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so nothing is pending until a
     * setter or invalidateAll runs.
     */
    public long mDirtyFlags;

    public TileCardBindingImpl(Object bindingComponent, View view, FrameLayout frameLayout,
            FeedItemBinding2 contentBinding) {
        super(bindingComponent, view, frameLayout, contentBinding);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0, the included contentView, is observed. Any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        FeedItemBinding2 binding = (FeedItemBinding2) object;
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1l;
                changed = true;
            }
        }
        return changed;
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller that waits for no pending
        // bindings waits for both bindings.
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x40. contentView is
            // invalidated too, so its own views rebind.
            this.mDirtyFlags = 64l;
        }
        contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLoading(boolean expanded) {
        this.mLoading = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setUploadState(ItemActionListener headerModel) {
        this.mUploadState = headerModel;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setFolderFilter(ItemCardStyle selectedItem) {
        this.mFolderFilter = selectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void setFolderState(FullCardModel callbacks) {
        this.mFolderState = callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setUploadItem(ItemTouchListener itemModel) {
        this.mUploadItem = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mLoading;
        ItemActionListener headerModel = this.mUploadState;
        ItemTouchListener itemModel = this.mUploadItem;
        ItemCardStyle selectedItem = this.mFolderFilter;
        FullCardModel callbacks = this.mFolderState;

        // Example: after setUploadItem alone, dirtyFlags is 0x8, so only the 0x48 test passes and
        // only setReactionAction runs. After invalidateAll the value is 0x40, so all five tests
        // pass.
        if ((dirtyFlags & 0x44) != 0) {
            contentView.setItemAction(headerModel);
        }
        if ((dirtyFlags & 0x50) != 0) {
            this.contentView.setTagsModel(selectedItem);
        }
        if ((dirtyFlags & 0x60) != 0) {
            this.contentView.setReactionModel(callbacks);
        }
        if ((dirtyFlags & 0x48) != 0) {
            this.contentView.setReactionAction(itemModel);
        }
        if ((dirtyFlags & 0x42) != 0) {
            this.contentView.setSelected(expanded);
        }
        // Runs on every pass, whatever the flags, so the content binding applies the values set
        // just above right away instead of waiting for its own scheduled pass.
        contentView.executePendingBindings();
    }
}
