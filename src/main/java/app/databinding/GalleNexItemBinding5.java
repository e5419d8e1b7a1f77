/*
 * Binds a feed card frame that includes a nested content layout and a banner text. Three handlers
 * are set from outside, each with its own dirty bit: card 2, details 4, item 8. Bit 0 (value 1)
 * marks a change reported by the included binding, and bit 4 (value 16) marks a full invalidation.
 * executeBindings passes each handler whose bit or the full bit is set to the included binding,
 * sets the banner's visibility from the item, and then runs the included binding's pending
 * bindings. invalidateAll and hasPendingBindings also reach into the included binding, so the two
 * are refreshed together.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import app.folder.items.FullCardModel;

public final class GalleNexItemBinding5 extends ItemDetailsBinding2{

    /**
     * Describes the include: one included layout placed in slot 2 under parent slot 0, in a 3-slot
     * binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags;
    @NonNull
    public final BannerTextView bannerText;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        final String[] includedLayoutNames = {"bubbling_up_item_content"};
        final int[] includedLayoutResources = {R.layout.bubbling_up_item_content};
        sIncludes.setIncludes(0, new int[]{2}, includedLayoutResources, includedLayoutNames);
    }

    public GalleNexItemBinding5(@NonNull final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private GalleNexItemBinding5(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 holds the included layout's binding, which mapBindings created from sIncludes.
        super(bindingComponent, root, (FeedItemBinding4)bindings[2]);
        this.dirtyFlags = -1L;
        // Links the child back to this binding, so the child's rebind requests go through this
        // binding.
        if (this.contentBinding != null) {
            this.contentBinding.mContainingBinding = this;
        }
        ((FrameLayout)bindings[0]).setTag((Object)null);
        this.bannerText = (BannerTextView)bindings[1];
        this.bannerText.setTag((Object)null);
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        // Only local field 0 (the included binding) is watched; any other id returns false.
        return localFieldId == 0 && this.onChangeContentBinding((FeedItemBinding4)o, fieldId);
    }

    private boolean onChangeContentBinding(final FeedItemBinding4 display, final int fieldId) {
        // Only field id 0 marks bit 0; any other property id is ignored.
        if (!(fieldId == 0)) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4, and every mask tested in executeBindings (0x12, 0x18, 0x14) includes
            // it, so all three handlers are pushed again.
            this.dirtyFlags = 16L;
        }
        // The included binding is invalidated too, because this binding only pushes handlers into
        // it.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        return contentBinding.hasPendingBindings();
    }


    @Override
    public final void setCardHandler(final ItemActionListener cardHandler) {
        this.cardHandler = cardHandler;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setItemHandler(final FullCardModel itemHandler) {
        this.itemHandler = itemHandler;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setDetailsHandler(final ItemTouchListener detailsHandler) {
        this.detailsHandler = detailsHandler;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int n7 = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemActionListener cardHandler = this.cardHandler;
        final ItemTouchListener detailsHandler = this.detailsHandler;
        final FullCardModel itemHandler = this.itemHandler;
        if ((dirtyFlags&0x12L) != 0L) {
            contentBinding.setUserViewModel(cardHandler);
        }
        if ((dirtyFlags&0x18L) != 0L) {
            if (itemHandler != null) {
                // Without an item, n7 stays 0, which is View.VISIBLE, so the banner is shown.
                n7 = itemHandler.getBannerVisibility();
            }
            contentBinding.setContentViewModel(itemHandler);
            bannerText.setVisibility(n7);
        }
        if ((dirtyFlags&0x14L) != 0L) {
            contentBinding.setPostViewModel(detailsHandler);
        }
        // Runs the child's bind after the new handlers are set, so it uses them in this same pass.
        // It runs on every call, even when no bits were set.
        contentBinding.executePendingBindings();
    }
}
