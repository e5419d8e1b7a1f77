/*
 * A Fresco scale type that covers the parent bounds. It scales the content uniformly by the larger
 * of the width and height ratios and centres it horizontally within the bounds. It then shifts the
 * content vertically by offsetRatio times the amount by which the value
 * AppUtils.computeScaledWidth derives from the layout width and content size exceeds the layout
 * height.
 */
package app.imageview;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import util.AppUtils;

import com.facebook.drawee.drawable.ScalingUtils;

public final class ImageMatrixProvider implements ScalingUtils.ScaleType {

    public final ImageDraweeView imageView;
    /** The vertical offset used when the image is cropped: 0 = top, 0.5 = center, 1 = bottom **/
    public final double offsetRatio;

    public ImageMatrixProvider(ImageDraweeView imageView, double offsetRatio) {
        this.imageView = imageView;
        this.offsetRatio = offsetRatio;
    }

    @Override
    public Matrix getTransform(
            final Matrix outTransform,
            final Rect parentBounds,
            final int contentWidth,
            final int contentHeight,
            final float viewFocusX,
            final float viewFocusY) {
        // Example: bounds of 100x200 and content of 100x100 give max(1, 2) = 2, so the image is
        // drawn 200 wide and the horizontal offset below is left - 50.
        float scaleToFill = Math.max(parentBounds.width() / (float) contentWidth,
                (float) parentBounds.height() / contentHeight);
        float scaledImageHeightToFill = AppUtils.computeScaledWidth(
                imageView.getLayoutParams().width, contentWidth, contentHeight);
        float scaledImageOffsetToFill =
                parentBounds.left + (parentBounds.width() - scaleToFill * contentWidth) * 0.5f;
        // An offsetRatio of 0 keeps the top edge; with a computed value of 300, a layout height of
        // 200 and a ratio of 0.5, the shift is -50.
        float offsetY = (float) (-(scaledImageHeightToFill-imageView.getLayoutParams().height)*offsetRatio);
        // Add 0.5 for correct flooring/rounding
        outTransform.setScale(scaleToFill, scaleToFill);
        outTransform.postTranslate((int) (scaledImageOffsetToFill + 0.5f),offsetY);
        return outTransform;
    }
}
