package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import util.AppUtils;

/**
 * Image view that sizes itself from its drawable, limited to a max width and height.
 */
public class EditScaleImageView extends ImageDraweeView {

    /**
     * Cached size reported on every measure after the first one with a drawable.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Once true, later measures go to the superclass and the size is no longer recomputed.
     */
    public boolean measureDone;
    public int maxHeightLimit;
    public int maxWidthLimit;

    public EditScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getDrawable() == null || measureDone) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (!measureDone) {

                /**
                 * Images smaller than the max height / width are shown at 1.5x size.
                 * If the 1.5x size exceeds the max available size of the view,
                 * the image is fitted to the max width instead.
                 */

                int imageWidth = getDrawable().getIntrinsicWidth();
                int imageHeight = getDrawable().getIntrinsicHeight();

                /**
                 * Set 1.5x size
                 */
                int calculatedHeight;
                int calculatedWidth;

                // Both limits must be set first through setImageMaxHeight and setImageMaxWidth;
                // with limits of 0 every image takes the else branch.
                if (imageHeight < maxHeightLimit && imageWidth < maxWidthLimit) {
                    /**
                     * Is the Original drawable portrait
                     */
                    if (AppUtils.isLessOrEqual(imageWidth, imageHeight)) {
                        // A portrait 100x200 image becomes 300 high and is scaled to keep its
                        // aspect ratio.
                        calculatedHeight = (int) (imageHeight * 1.5f);
                        calculatedWidth = (int) AppUtils.computeScaledHeight(calculatedHeight, imageWidth, imageHeight);
                    } else {
                        calculatedWidth = (int) (imageWidth * 1.5f);
                        calculatedHeight = (int) AppUtils.computeScaledWidth(calculatedWidth, imageWidth, imageHeight);
                    }


                    // Limits are reloaded from the view's max sizes, which the setters keep equal
                    // to these fields.
                    maxHeightLimit = getMaxHeight();
                    maxWidthLimit = getMaxWidth();

                    /**
                     * Is the image bigger than the maximum width / height available for the view
                     * if yes set to 1x or less the max height / width
                     */
                    if (calculatedWidth < maxWidthLimit && calculatedHeight < maxHeightLimit) {
                        ViewGroup.LayoutParams params = getLayoutParams();
                        // Writes the size into layout params as well so the parent lays out the
                        // computed size.
                        measuredHeight = params.height = calculatedHeight;
                        params = getLayoutParams();
                        measuredWidth = params.width = calculatedWidth;
                    } else {
                        // Fitted to the max width with height from the aspect ratio, or to the max
                        // height when that height would exceed it.
                        int calculatedWidth1 = maxWidthLimit;
                        int calculatedHeight1 = (int) AppUtils.computeScaledWidth(maxWidthLimit, imageWidth, imageHeight);
                        if (calculatedHeight1 > maxHeightLimit) {
                            calculatedHeight1 = maxHeightLimit;
                            calculatedWidth1 = (int) AppUtils.computeScaledHeight(maxHeightLimit, imageWidth, imageHeight);
                        }
                        ViewGroup.LayoutParams params = getLayoutParams();
                        measuredHeight = params.height = calculatedHeight1;
                        params = getLayoutParams();
                        measuredWidth = params.width = calculatedWidth1;
                    }

                    /**
                     * Set restricted height / width
                     */
                    if (maxHeightLimit < Integer.MAX_VALUE) {
                        setMaxHeight(maxHeightLimit);
                    }
                    if (maxWidthLimit < Integer.MAX_VALUE) {
                        setMaxWidth(maxWidthLimit);
                    }

                    measureDone = true;

                } else {
                    // Images at or above a limit are clamped per axis without keeping their aspect
                    // ratio.
                    if (imageHeight >= maxHeightLimit) {
                        measuredHeight = maxHeightLimit;
                    } else {
                        measuredHeight = imageHeight;
                    }
                    if (imageWidth >= maxWidthLimit) {
                        measuredWidth = maxWidthLimit;
                    } else {
                        measuredWidth = imageWidth;
                    }
                    measureDone = true;
                }
            }
            // Measured size never goes through the superclass on this path, so padding is not
            // added.
            setMeasuredDimension(measuredWidth, measuredHeight);
        }

    }

    /**
     * Must be called before the first measure with a drawable to take effect.
     */
    public void setImageMaxHeight(int imageMaxHeight) {
        this.maxHeightLimit = imageMaxHeight;
        setMaxHeight(imageMaxHeight);
    }
    public void setImageMaxWidth(int imageMaxWidth) {
        this.maxWidthLimit = imageMaxWidth;
        setMaxWidth(imageMaxWidth);
    }

}
