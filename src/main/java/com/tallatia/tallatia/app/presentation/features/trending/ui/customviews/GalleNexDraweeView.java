/*
 * Image tile that sizes its own layout params from the image dimensions before loading.
 * setImageInfo first sets the height to the raw image height. setLoadingState then fits the image
 * into the max width, widened by widthRatio, and the max height. It picks one of three inherited
 * loaders: a sized load when the dimensions are unknown, a crop when the fitted image is narrower
 * than the allowed width, and a thumbnail otherwise.
 */
package com.tallatia.tallatia.app.presentation.features.trending.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

/**
 * Specialized version that adjusts its height
 * according to the incoming images.
 */
public class GalleNexDraweeView extends TileDraweeView {

    public GalleNexDraweeView(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setLoadingState(boolean force) {
        if (imageInfo == null) {
            return;
        }

        int width = getImageWidth();
        int height = getImageHeight();

        boolean shouldResetSize = false;

        // Unknown dimensions: load sized to itemWidth with height 0 and leave the layout params as
        // they are.
        if (width <= 0 || height <= 0) {
            loadSized(getImageURL(), itemWidth, 0);
        } else {
            int maxWidth = getMaxWidth();
            int maxHeight = getMaxHeight();

            // The allowed width is the image width grown by widthRatio, kept only if it is below
            // getMaxWidth; e.g. width 100 and ratio 0.5 give 150.
            double scaledWidth = widthRatio * (double) width + width;
            if (scaledWidth < maxWidth) {
                maxWidth = (int) scaledWidth;
            }

            float widthScale = maxWidth / (float) width;
            float heightScale = maxHeight / (float) height;
            double desiredWidth, desiredHeight;

            // Fit by the axis that scales less. Example: max 300x400 and image 100x100 give scales
            // 3 and 4, so the view becomes 300x300.
            if (widthScale < heightScale) {
                desiredWidth = maxWidth;
                desiredHeight = height * widthScale;
            } else {
                desiredHeight = maxHeight;
                float scaledImageWidth = width * heightScale;
                // Height-limited case. Example: max 300x200 and image 100x100 give scales 3 and 2;
                // the scaled width of 200 is below 300, so the view takes 300x200 and the image is
                // loaded cropped.
                if (scaledImageWidth < maxWidth) {
                    shouldResetSize = true;
                    desiredWidth = maxWidth;
                } else {
                    desiredWidth = scaledImageWidth;
                }
            }
            getLayoutParams().width = (int) desiredWidth;
            getLayoutParams().height = (int) desiredHeight;

            if (shouldResetSize) {
                loadImageCrop(getImageURL());
                return;
            }
        }
        loadThumb(getImageURL());
    }

    @Override
    public void setImageInfo(ImageInfo info) {
        super.setImageInfo(info);
        ViewGroup.LayoutParams p = getLayoutParams();
        // This is the raw image height before any fitting; going through setLayoutParams requests
        // a new layout.
        p.height = getImageHeight();
        setLayoutParams(p);
    }
}
