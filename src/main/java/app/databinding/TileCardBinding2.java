/*
 * Forwards a tile card's loading flag, action listener, style, model and touch callbacks to an
 * included tile_card_item_content binding held as placeholder. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings then passes each changed value to the
 * placeholder's matching setter and always executes the placeholder's bindings. Bit 64 is a full
 * refresh that re-sends every value.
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

public final class TileCardBinding2 extends MediaPostBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Bits: 1 is a placeholder property change, 2 loading, 4 listener, 8 callbacks, 16 style, 32
     * model and 64 full refresh.
     */
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includes = includedLayouts;
        // The includes table has two slots: the root at slot 0 includes the tile content layout at
        // slot 1.
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{R.layout.tile_card_item_content}, new String[]{"tile_card_item_content"});
    }

    public TileCardBinding2(Object bindingRef, View view, FrameLayout frameLayout, GalleNexItemBaseBinding galleNexItemBaseBinding) {
        // Takes the views directly and does not call invalidateAll, so the flags start at 0 until
        // invalidateAll or a setter marks them.
        super(bindingRef, view, frameLayout, galleNexItemBaseBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        // Invalidates the placeholder as well, so a full refresh reaches the included views.
        this.placeholder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        GalleNexItemBaseBinding placeholder = (GalleNexItemBaseBinding) obj;
        // A placeholder property change sets bit 1, which no mask in executeBindings tests.
        // Returning true still leads to a rebind pass that runs the placeholder's pending
        // bindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override // app.databinding.MediaPostBinding
    public final void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override // app.databinding.MediaPostBinding
    public final void setMedia(ItemActionListener media) {
        this.mMedia = media;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override // app.databinding.MediaPostBinding
    public final void setOwner(ItemCardStyle owner) {
        this.mOwner = owner;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override // app.databinding.MediaPostBinding
    public final void setAuthor(FullCardModel author) {
        this.mAuthor = author;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override // app.databinding.MediaPostBinding
    public final void setSummary(ItemTouchListener summary) {
        this.mSummary = summary;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean isLoading = this.mIsLoading;
        ItemActionListener media = this.mMedia;
        ItemTouchListener summary = this.mSummary;
        ItemCardStyle owner = this.mOwner;
        FullCardModel author = this.mAuthor;
        // Each mask pairs one setter bit with 64. For example, after setOwner the flags are 16: 16
        // & 80 is nonzero, so only setColorPalette is called, and the other four masks give 0.
        long mCR_FR = dirtyFlags & 66;
        long mCR_FR2 = dirtyFlags & 72;
        long mCR_FR3 = dirtyFlags & 80;
        long mCR_FR4 = dirtyFlags & 96;
        if ((dirtyFlags & 68) != 0) {
            this.placeholder.setActionListener(media);
        }
        if (mCR_FR3 != 0) {
            this.placeholder.setColorPalette(owner);
        }
        if (mCR_FR4 != 0) {
            this.placeholder.setCardModel(author);
        }
        if (mCR_FR2 != 0) {
            this.placeholder.setCallbacks(summary);
        }
        if (mCR_FR != 0) {
            // The loading flag is passed on as the placeholder's selection mode.
            this.placeholder.setSelectionMode(isLoading);
        }
        // Runs unconditionally, so the included views update in the same pass as this binding.
        this.placeholder.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.placeholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
