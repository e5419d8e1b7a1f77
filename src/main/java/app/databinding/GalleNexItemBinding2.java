/*
 * Data-binding class for a card item whose FrameLayout root holds a banner text view and an
 * included bubbling_up_item_content layout exposed as header. Each setter stores its variable,
 * sets its own bit in dirtyFlags and requests a rebind; executeBindings takes and clears the flags
 * under the lock, forwards only the changed variables to header, sets the banner's visibility and
 * then runs the header's own bindings. hasPendingBindings reports pending work in either this
 * binding or the header.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import app.folder.items.FullCardModel;

public final class GalleNexItemBinding2 extends SortSheetBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @NonNull
    public final BannerTextView bannerText;
    public long dirtyFlags;

    static {
        // Three mapped views: index 0 is the root FrameLayout, 1 the banner, 2 the included
        // header; setIncludes records that view 0 includes the layout bound at index 2.
        ViewDataBinding.IncludedLayouts d = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts = d;
        d.setIncludes(0, new int[]{2}, new int[]{R.layout.bubbling_up_item_content}, new String[]{"bubbling_up_item_content"});
    }

    public GalleNexItemBinding2(@NonNull View view, androidx.databinding.DataBindingComponent object) {
        this(object, view, ViewDataBinding.mapBindings(object, view, 3, includedLayouts, null));
    }

    // Receives the views mapped once from the layout, before the base class is set up.
    private GalleNexItemBinding2(androidx.databinding.DataBindingComponent object, View view, Object[] bindings) {
        super(object, view, (FeedItemBinding4) bindings[2]);
        // -1 sets every bit, so the first check treats everything as dirty; invalidateAll() then narrows this
        // to 16.
        this.dirtyFlags = -1;
        // Links the included binding back to this one, so rebind requests from the header go
        // through this binding.
        ViewDataBinding included = this.header;
        if (included != null) {
            included.mContainingBinding = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        BannerTextView bannerTextView = (BannerTextView) bindings[1];
        this.bannerText = bannerTextView;
        bannerTextView.setTag(null);
        // Tags the root so DataBindingUtil.getBinding(view) can later return this object.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 marks a full rebind: every mask in executeBindings includes it, so all three
            // variables are pushed to the header on the next pass.
            this.dirtyFlags = 16;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only local field 0, the header, with property id 0 is tracked; any other change is
        // ignored and reported as not handled.
        if (i != 0) {
            return false;
        }
        FeedItemBinding4 feedItemBinding4 = (FeedItemBinding4) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setSortState(ItemActionListener itemActionListener) {
        this.mSortState = itemActionListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setReactions(FullCardModel fullCardModel) {
        this.mReactions = fullCardModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setFilterState(ItemTouchListener itemTouchListener) {
        this.mFilterState = itemTouchListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemActionListener itemActionListener = this.mSortState;
        ItemTouchListener itemTouchListener = this.mFilterState;
        FullCardModel fullCardModel = this.mReactions;
        // Masks pair each variable's bit with the full-rebind bit 16: 18 = 2 | 16 for the sort
        // listener, 20 = 4 | 16 for the filter listener, 24 = 8 | 16 for the card model. For
        // example, after only setReactions the flags are 8, so j4 is 8 while j2 and j3 are 0.
        long j2 = j & 18;
        long j3 = j & 20;
        long j4 = j & 24;
        // A null card model leaves i at 0, which is View.VISIBLE, so the banner is shown when no
        // model is set.
        if (j4 != 0 && fullCardModel != null) {
            i = fullCardModel.getBannerVisibility();
        } else {
            i = 0;
        }
        if (j2 != 0) {
            this.header.setUserViewModel(itemActionListener);
        }
        if (j4 != 0) {
            this.header.setContentViewModel(fullCardModel);
            this.bannerText.setVisibility(i);
        }
        if (j3 != 0) {
            this.header.setPostViewModel(itemTouchListener);
        }
        // Runs on every pass, even when no bit was set here, so the header's own pending changes
        // are still applied.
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
