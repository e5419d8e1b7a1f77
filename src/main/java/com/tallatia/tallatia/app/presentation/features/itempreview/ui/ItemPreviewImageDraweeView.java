/*
 * Caps the preview image's size in the constructor, with separate rules for a tablet in portrait,
 * a tablet in landscape and a phone. The platform status bar height is subtracted from each height
 * limit.
 */
package com.tallatia.tallatia.app.presentation.features.itempreview.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import util.AppUtils;

public class ItemPreviewImageDraweeView extends ImageDraweeView {

    public ItemPreviewImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (getContext().getResources().getBoolean(R.bool.is_tablet_device)) {
            if (getContext().getResources().getBoolean(R.bool.is_portrait)) {
                // Full screen width, converted from dp to pixels, minus the left-right margin on
                // both sides.
                int maxWidth = AppUtils.dpToPx(AppUtils.getScreenWidthDp()) - (2 * getContext().getResources().getDimensionPixelOffset(R.dimen.list_item_preview_image_margin_left_right));
                float maxHeight = (float) (0.7 * AppUtils.getScreenHeight() - getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_height) - (2 * getContext().getResources().getDimensionPixelOffset(R.dimen.list_item_preview_image_margin_top)));

                // Looks up the platform's status_bar_height dimen; an id of 0 means it was not
                // found, so nothing is subtracted.
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) {
                    maxHeight -= getContext().getResources().getDimensionPixelOffset(id);
                }

                // The cast drops any fractional pixel.
                setMaxHeight((int) maxHeight);
                setMaxWidth(maxWidth);

            } else {
                float maxHeight = AppUtils.getScreenHeight() - getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_height) - (2 * getContext().getResources().getDimensionPixelOffset(R.dimen.list_item_preview_image_margin_top));

                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) {
                    maxHeight -= getContext().getResources().getDimensionPixelOffset(id);
                }

                setMaxHeight((int) maxHeight);
                // Tablet landscape uses a fixed 380 dp width limit.
                setMaxWidth(AppUtils.dpToPx(380f));
            }
        } else {
            // For example, a 2000 px screen, a 150 px toolbar and a 60 px status bar give 1300 -
            // 150 - 60 = 1090 px.
            float maxHeight = (float) (0.65 * AppUtils.getScreenHeight()) - getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

            int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                maxHeight -= getContext().getResources().getDimensionPixelOffset(id);
            }

            setMaxHeight((int) maxHeight);
            setMaxWidth(AppUtils.dpToPx(AppUtils.getScreenWidthDp()));
        }
    }
}
