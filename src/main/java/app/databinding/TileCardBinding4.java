/*
 * Concrete data binding for a tile card whose content is an included layout bound by a
 * FeedItemBinding2 (emptyState). It holds five variables, each set through a setter that marks its
 * own dirty bit and requests a rebind. executeBindings forwards each changed variable to a setter
 * on the included binding and then flushes that binding's own pending work. hasPendingBindings and
 * invalidateAll also cover the included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

import com.tallatia.tallatia.R;

public final class TileCardBinding4 extends FilterBindingBase {
    // included layout
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    // each setter marks its own bit, 64 marks a full rebind
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        boolean horizontalCard = false;
        ItemCardStyle colorPalette = null;
        ItemActionListener groupFilter = null;
        FullCardModel fullCardModel = null;
        ItemTouchListener displayOptions = null;

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All five variables are read on every pass; the masks below decide which of them are
        // actually forwarded.
        horizontalCard = this.checked;
        groupFilter = this.viewMode;
        displayOptions = this.displayOptions;
        colorPalette = this.colorPalette;
        fullCardModel = this.typeFilter;

        // Each mask is the variable's bit plus 64: 2 checked, 4 viewMode, 8 displayOptions, 16
        // colorPalette, 32 typeFilter. For example, after setChecked alone the flags are 2; 2 & 66
        // is nonzero while the other masks give zero, so only setSelected runs.
        long dirtyFlags2 = dirtyFlags & 66;
        long dirtyFlags3 = dirtyFlags & 72;
        long dirtyFlags4 = dirtyFlags & 80;
        long dirtyFlags6 = dirtyFlags & 96;
        if ((dirtyFlags & 68) != 0L) {
            this.emptyState.setItemAction(groupFilter);
        }
        if (dirtyFlags4 != 0) {
            this.emptyState.setTagsModel(colorPalette);
        }
        if (dirtyFlags6 != 0) {
            this.emptyState.setReactionModel(fullCardModel);
        }
        if (dirtyFlags3 != 0) {
            this.emptyState.setReactionAction(displayOptions);
        }
        if (dirtyFlags2 != 0) {
            this.emptyState.setSelected(horizontalCard);
        }
        // Runs on every pass, so changes pending in the included binding are applied even when
        // only bit 1 was set, which no mask here covers.
        this.emptyState.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The card also counts as pending while the included binding has changes not yet applied.
        return this.emptyState.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }

        // The included binding is invalidated too, so a full rebind rewrites its views as well as
        // the forwarded values.
        this.emptyState.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0, the included binding, is tracked. For it, only field id 0 marks bit
        // 1; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        FeedItemBinding2 emptyState = (FeedItemBinding2) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(35);
        this.requestRebind();
    }

    @Override
    public final void setViewMode(ItemActionListener viewMode) {
        this.viewMode = viewMode;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final void setTypeFilter(ItemCardStyle colorPalette) {
        // setTypeFilter stores into colorPalette under bit 16, which reaches
        // emptyState.setTagsModel.
        this.colorPalette = colorPalette;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void setGroupFilter(FullCardModel typeFilter) {
        // setGroupFilter stores into typeFilter under bit 32, which reaches
        // emptyState.setReactionModel.
        this.typeFilter = typeFilter;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public final void setSortOrder(ItemTouchListener displayOptions) {
        // setSortOrder stores into displayOptions under bit 8, which reaches
        // emptyState.setReactionAction.
        this.displayOptions = displayOptions;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    static {
        // View index 0 includes tile_card_item_content_equal_height as binding index 1.
        INCLUDES.setIncludes(0, new int[]{1}, new int[]{R.layout.tile_card_item_content_equal_height}, new String[]{"tile_card_item_content_equal_height"});
    }

    public TileCardBinding4(Object compon, View root, FrameLayout cardContainer, FeedItemBinding2 emptyState) {
        super(compon, root, cardContainer, emptyState);
    }
}
