/*
 * Wraps an included item-content binding (FeedItemBinding4) inside a frame with a banner, and
 * forwards three models to it. Each setter stores its model, ORs a bit and requests a rebind.
 * executeBindings forwards only the models that changed, sets the banner's visibility from the
 * folder model, and always asks the included binding to run its own pending bindings.
 * invalidateAll and hasPendingBindings both cascade into the included binding, so the two refresh
 * together.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.FullCardModel;

public final class GalleNexItemBinding4 extends ItemBindingBase {
    /**
     * There are three binding slots; slot 0's hierarchy includes bubbling_up_item_content at slot
     * 2, and mapBindings turns that include into its own binding object.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @NonNull
    public final BannerTextView bannerView;
    
    /**
     * Bit 1 marks a change reported by the included binding, bit 2 the card item, bit 4 the item
     * model, bit 8 the folder model and bit 16 a full invalidate.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] layouts = {"bubbling_up_item_content"};
        sIncludes.setIncludes(0, new int[]{2}, new int[]{R.layout.bubbling_up_item_content}, layouts);
    }

    public GalleNexItemBinding4(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, null));
    }

    private GalleNexItemBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, ((FeedItemBinding4)bindings[2]));
        // Setting mContainingBinding routes the included binding's rebind requests through this
        // binding.
        ViewDataBinding content = this.rootView;
        if(content != null) {
            content.mContainingBinding = this;
        }
        ((FrameLayout)bindings[0]).setTag(null);
        this.bannerView = (BannerTextView)bindings[1];
        this.bannerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }
        this.rootView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the included binding, is observed, and only its field id 0 sets bit
        // 1. Bit 1 is in none of the masks below, so that pass just re-runs the included binding's
        // pending work.
        if(localFieldId != 0) {
            return false;
        }
        FeedItemBinding4 binding = (FeedItemBinding4)object;
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setCardItem(ItemActionListener itemActionListener) {
        this.mCardItem = itemActionListener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final void setFolderModel(FullCardModel fullCardModel) {
        this.mFolderModel = fullCardModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public final void setItemModel(ItemTouchListener itemTouchListener) {
        this.mItemModel = itemTouchListener;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemActionListener itemActionListener = this.mCardItem;
        ItemTouchListener itemTouchListener = this.mItemModel;
        FullCardModel fullCardModel = this.mFolderModel;
        // Each mask pairs one setter bit with bit 16. For example, after only setFolderModel the
        // flags are 8: 8 & 0x18 is nonzero, so the content model and banner update, while 8 & 0x12
        // and 8 & 0x14 are 0 and those models are not re-sent.
        long cardItemChanged = 0x12L & dirtyFlags;
        long itemModelChanged = 0x14L & dirtyFlags;
        long folderModelChanged = dirtyFlags & 0x18L;
        // Falls back to 0, which is View.VISIBLE, when the folder model is null or unchanged.
        int bannerVisibility = folderModelChanged != 0L && fullCardModel != null ? fullCardModel.getBannerVisibility() : 0;
        if(cardItemChanged != 0L) {
            this.rootView.setUserViewModel(itemActionListener);
        }
        if(folderModelChanged != 0L) {
            this.rootView.setContentViewModel(fullCardModel);
            this.bannerView.setVisibility(bannerVisibility);
        }
        if(itemModelChanged != 0L) {
            this.rootView.setPostViewModel(itemTouchListener);
        }
        // Runs on every pass, even when no model changed, so work the included binding queued for
        // itself is flushed here.
        this.rootView.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included binding is dirty.
        if(this.rootView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
