package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import util.AppUtils;

/**
 * A DraweeView whose maximum size is the screen size minus its margins, the system bars and an
 * unavailable height, and whose width follows the aspect ratio of the image.
 */
public class NoteDraweeView
    extends ImageDraweeView {

    public static final int DEFAULT_OFFSET = 0;

    /** Height that is not available to the view and is taken off its maximum height. */
    public int unavailableHeight;

    public NoteDraweeView(
        Context context,
        AttributeSet attrs) {

        super(context, attrs);
        updateMaxSize();
    }

    // Sum of the status bar and navigation bar heights
    private int getDeviceOffSets() {
        int statusBarWindowHeight = 0;
        int navigatonBarHeightOffset = 0;

        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarWindowHeight = getResources().getDimensionPixelOffset(statusBarId);
        }

        int navigationBarHeightId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (navigationBarHeightId > 0) {
            navigatonBarHeightOffset = getResources().getDimensionPixelOffset(navigationBarHeightId);
        }

        int offset = statusBarWindowHeight + navigatonBarHeightOffset;

        return offset;
    }

    public final void updateMaxSize() {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        if (p != null) {
            this.setMaxWidth((int) ((float) AppUtils.dpToPx(AppUtils.getScreenWidthDp()) - p.leftMargin - p.rightMargin));
            int heightwithoutBar = (int) (AppUtils.getScreenHeight() - p.topMargin - p.bottomMargin - getDeviceOffSets() - unavailableHeight);
            this.setMaxHeight(heightwithoutBar);
        }
    }

    @Override
    public final void resizeToImage(int imageWidth, int imageHeight) {
        // Reset the max height and width based on the latest configuration
        updateMaxSize();
        super.resizeToImage(imageWidth, imageHeight);
        this.getLayoutParams().width = (int) AppUtils.computeScaledHeight(
                getLayoutParams().height, imageWidth, imageHeight);
    }

    public void setyUnavailable(int y) {
        unavailableHeight = y;
        updateMaxSize();
    }
}
