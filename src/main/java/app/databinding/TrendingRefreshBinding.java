/*
 * Binds a refresh row made of a progress bar, an image and a clickable RelativeLayout, driven by a
 * Boolean selected flag, and sends clicks to a GalleNexViewModel. Dirty bits are 1 for
 * setSelected, 4 for setViewModel and 8 for invalidateAll. executeBindings redraws only under bit
 * 1 or 8, because the view model is read at click time. A click logs two analytics events, resets
 * the scroll count and refreshes the feed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import callback.ClickListener;

public final class TrendingRefreshBinding extends GalleNexBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    public final ClickListener mCallback122;

    static {
        // The last-refresh text view carries no binding tag, so mapBindings locates it by id and
        // stores it at index 3.
        sViewsWithIds.put(R.id.refresh_trending_last_refresh_time_text_view, 3);
    }

    public TrendingRefreshBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Four views are mapped: 0 the RelativeLayout, 1 the progress bar, 2 the image, and 3 the
        // text view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TrendingRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TallatiaFontTextView) bindings[3], (ProgressBar) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[0]);
        this.progressBar.setTag(null);
        this.imageView.setTag(null);
        this.rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback122 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit, and executeBindings treats it the same as a selection
            // change.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void clearSelection() {}

    @Override
    public final void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void setViewModel(GalleNexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies outside mask 0x9, so a new view model causes no redraw; onClick reads
            // mViewModel directly.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        GalleNexViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.analyticsTracker.logEvent("bu_refresh");
            // Logs the scroll count plus one as the action and then zeroes the count; for example,
            // a count of 4 logs "5" before the reset.
            viewModel.analyticsTracker.logEventWithAction("bu_cards_scrolled", String.valueOf(viewModel.getScrollCount() + 1));
            viewModel.setScrollCount(0);
            viewModel.refreshFeed();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean selected = mSelected;
        long selectedFlags = dirtyFlags & 0x9L;
        int visibility = 0;
        boolean clickable;
        int imageVisibility;
        if (selectedFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset selection shows the idle
            // state.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0L) {
                dirtyFlags |= isSelected ? 0xa0L : 0x50L;
            }
            boolean notSelected = !isSelected;
            // While selected the progress bar shows, the icon hides and the row takes no clicks
            int progressVisibility = isSelected ? View.VISIBLE : View.GONE;
            if (isSelected) {
                visibility = View.INVISIBLE;
            }
            clickable = ViewDataBinding.safeUnbox(notSelected);
            // visibility first holds the image's value and is then reused for the progress bar.
            // Selected gives progress VISIBLE and image INVISIBLE, while not selected gives GONE
            // and 0 (VISIBLE).
            imageVisibility = visibility;
            visibility = progressVisibility;
        } else {
            imageVisibility = 0;
            // Without bit 1 or 8 these values are never applied, so the defaults have no effect.
            clickable = false;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            this.progressBar.setVisibility(visibility);
            this.imageView.setVisibility(imageVisibility);
            View layout = this.rootView;
            layout.setOnClickListener(mCallback122);
            // setOnClickListener makes a view clickable, so setClickable must come after it for a
            // selected row to stay unclickable.
            layout.setClickable(clickable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
