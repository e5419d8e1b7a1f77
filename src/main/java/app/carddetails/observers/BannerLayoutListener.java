/*
 * Waits for a layout pass in which the card details banner has a positive top, then stops
 * listening. On landscape tablets it then sets the banner's top margin to the time stamp's top
 * plus the scroll host's current scroll offset. The banner is made visible only when its
 * visibility tag holds Boolean true.
 */
package app.carddetails.observers;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;

/**
 * Places the banner once the layout has been measured.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CardDetailsFragment fragment;

    public BannerLayoutListener(CardDetailsFragment cardDetailsFragment) {
        fragment = cardDetailsFragment;
    }

    @Override
    public final void onGlobalLayout() {
        AppCompatTextView banner = fragment.binding.getRoot().findViewById(R.id.list_item_details_banner_text_view);
        // A top of zero means the banner has not been placed yet, so the listener stays registered
        // and runs again on the next layout pass.
        if (banner.getTop() > 0) {
            // Removed before the margin changes, because a new margin triggers another layout pass
            // that would otherwise run this again.
            fragment.binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (fragment.getResources().getBoolean(R.bool.is_tablet_device) && !fragment.getResources().getBoolean(R.bool.is_portrait)) {
                ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
                // offset the top margin by the top of the time stamp
                bannerParams.topMargin = fragment.binding.getRoot().findViewById(R.id.list_item_details_time_stamp).getTop() + fragment.binding.scrollHost.getScrollY();
            }
            // A missing or non-Boolean tag leaves the visibility as it was.
            Object obj = banner.getTag(R.id.item_banner_visibility);
            if (obj instanceof Boolean) {
                boolean visible = (Boolean) obj;
                if (visible) {
                    banner.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
