/*
 * Data-binding class for a tile card whose FrameLayout root includes tile_card_item_content as
 * header. Five setters each store a variable, set their own dirty bit (visibility 2, sort listener
 * 4, filter listener 8, card style 16, card model 32) and request a rebind; executeBindings
 * snapshots and clears the bits under the lock and passes only the changed values to header before
 * running the header's bindings. hasPendingBindings counts work in either this binding or the
 * header.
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

public final class TileCardBinding extends FilterSheetBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long dirtyFlags;

    static {
        // Two mapped views: the root at index 0 includes the layout bound at index 1.
        ViewDataBinding.IncludedLayouts d = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts = d;
        d.setIncludes(0, new int[]{1}, new int[]{R.layout.tile_card_item_content}, new String[]{"tile_card_item_content"});
    }

    public TileCardBinding(Object object, View view, FrameLayout frameLayout, GalleNexItemBaseBinding galleNexItemBaseBinding) {
        // The base class receives the root FrameLayout and the nested header binding.
        super(object, view, frameLayout, galleNexItemBaseBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is one bit above every variable bit (1 to 32), marking a full rebind so every
            // masked check in executeBindings() passes.
            this.dirtyFlags = 64;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        GalleNexItemBaseBinding galleNexItemBaseBinding = (GalleNexItemBaseBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 marks the header as changed; executeBindings() still calls header.executeBindingsInternal() on every pass.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setVisibility(boolean z) {
        // Bits only accumulate until executeBindings clears them, so several setter calls before a
        // pass lead to a single pass that applies all of them.
        this.mVisibility = z;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setSortState(ItemActionListener itemActionListener) {
        this.mSortState = itemActionListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setIsSelected(ItemCardStyle colorPalette) {
        this.mIsSelected = colorPalette;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void setReactions(FullCardModel fullCardModel) {
        this.mReactions = fullCardModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setFilterState(ItemTouchListener itemTouchListener) {
        this.mFilterState = itemTouchListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = this.mVisibility;
        ItemActionListener itemActionListener = this.mSortState;
        ItemTouchListener itemTouchListener = this.mFilterState;
        ItemCardStyle colorPalette = this.mIsSelected;
        FullCardModel fullCardModel = this.mReactions;
        // Each mask joins a variable's bit with the full-rebind bit 64: 66 visibility, 68 sort
        // listener, 72 filter listener, 80 card style, 96 card model. Example: setIsSelected then
        // setReactions leaves 16 | 32 = 48, so only j4 and j5 are non-zero and the header gets
        // setViewModel and setItemState.
        long j2 = j & 66;
        long j3 = j & 72;
        long j4 = j & 80;
        long j5 = j & 96;
        if ((j & 68) != 0) {
            this.header.setActionListener(itemActionListener);
        }
        if (j4 != 0) {
            this.header.setViewModel(colorPalette);
        }
        if (j5 != 0) {
            this.header.setItemState(fullCardModel);
        }
        if (j3 != 0) {
            this.header.setDetachListener(itemTouchListener);
        }
        if (j2 != 0) {
            this.header.setSelected(z);
        }
        // Runs on every pass, so changes the header tracks itself are applied even when this
        // binding's flags were 0.
        this.header.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in either this binding or the header counts as pending.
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
