/*
 * Binds a details screen layout made of a toolbar, a swipeable pager and a progress bar, none of
 * which receive data or listeners here. The constructor maps four slots and hands three of them to
 * the base class. invalidateAll sets one pending bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.SwipeEnabledViewPager;

public final class CardDetailsBinding extends SwipeViewPagerBinding
{
    /**
     * Maps the three view ids to slots 1 to 3; slot 0 is the root layout, which the constructor
     * untags.
     */
    public static final SparseIntArray tabViewIds;

    public long dirtyFlags;

    static {
        tabViewIds = new SparseIntArray();
        CardDetailsBinding.tabViewIds.put(R.id.fragment_card_details_detail_toolbar, 1);
        CardDetailsBinding.tabViewIds.put(R.id.fragment_details_view_pager, 2);
        CardDetailsBinding.tabViewIds.put(R.id.fragment_details_progress_bar, 3);
    }

    public CardDetailsBinding(@NonNull final View root, final DataBindingComponent bindingComponent) {
        // Four slots cover index 0 for the root plus the three id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, CardDetailsBinding.tabViewIds));
    }

    private CardDetailsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1], (ProgressBar) bindings[3], (SwipeEnabledViewPager) bindings[2]);
        // The -1 here is replaced by invalidateAll below, which sets 1 and requests a pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so the pass only clears the flags, and hasPendingBindings
        // reports false afterward.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
