/*
 * Concrete binding for a tile card whose content is an included FeedItemBinding2, stored as
 * header. Five setters each store a value and set their own dirty bit. executeBindings forwards
 * only the changed values to the matching header setters, then always runs the header's own
 * bindings. invalidateAll sets bit 0x40, which every forwarding mask includes, so a full refresh
 * pushes all five values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public final class TileCardBinding3 extends FrameBinding2 {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        String[] STRING_ARRAY = {"tile_card_item_content_equal_height"};
        int[] intArray = {1};
        int[] intArray2 = {R.layout.tile_card_item_content_equal_height};
        // The root in slot 0 holds the include, whose binding goes to slot 1.
        TileCardBinding3.sIncludes.setIncludes(0, intArray, intArray2, STRING_ARRAY);
    }
    public long dirtyFlags;

    public TileCardBinding3(final Object o, final View view, final FrameLayout layout, final FeedItemBinding2 header) {
        super(o, view, layout, header);
    }

    
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64;
        }
        // The header is invalidated too, so its own views are refreshed on the next pass as well.
        this.header.invalidateAll();
        requestRebind();
    }

    
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        final FeedItemBinding2 feedItemBinding2 = (FeedItemBinding2) obj;
        // A change on the header sets bit 1, which no forwarding mask includes, so the next pass
        // only reruns the header's bindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    
    
    @Override
    public final void setFlagSelected(final boolean flagSelected) {
        this.mFlagSelected = flagSelected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    
    
    @Override
    public final void setSection(final ItemActionListener sectionItem) {
        this.mSection = sectionItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    
    
    @Override
    public final void setItemGroup(final ItemCardStyle itemGroup) {
        this.mItemGroup = itemGroup;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    
    
    @Override
    public final void setGroupItem(final FullCardModel groupItem) {
        this.mGroupItem = groupItem;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    
    
    @Override
    public final void setTouchListener(final ItemTouchListener folderItem) {
        this.mTouchListener = folderItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Values are read after the flags are snapshotted and cleared, so a setter that runs now
        // marks its bit again for the next pass.
        final boolean flagSelected = this.mFlagSelected;
        final ItemActionListener sectionItem = this.mSection;
        final ItemTouchListener folderItem = this.mTouchListener;
        final ItemCardStyle itemGroup = this.mItemGroup;
        final FullCardModel groupItem = this.mGroupItem;
        // The bits are 0x2 selected, 0x4 section, 0x8 touch listener, 0x10 item group and 0x20
        // group item, and each mask adds 0x40 for invalidateAll. For example, after setItemGroup
        // alone the flags are 0x10, only itemGroupFlags is nonzero, and only setTagsModel runs.
        final long selectedFlags = 0x42L & dirtyFlags;
        final long folderItemFlags = 0x48L & dirtyFlags;
        final long itemGroupFlags = 0x50L & dirtyFlags;
        final long groupItemFlags = dirtyFlags & 0x60L;
        if ((0x44L & dirtyFlags) != 0) {
            this.header.setItemAction(sectionItem);
        }
        if (itemGroupFlags != 0) {
            this.header.setTagsModel(itemGroup);
        }
        if (groupItemFlags != 0) {
            this.header.setReactionModel(groupItem);
        }
        if (folderItemFlags != 0) {
            this.header.setReactionAction(folderItem);
        }
        if (selectedFlags != 0) {
            this.header.setSelected(flagSelected);
        }
        // This runs on every pass, so header changes apply even when none of this binding's own
        // bits were set.
        this.header.executeBindingsInternal();
    }

    
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
