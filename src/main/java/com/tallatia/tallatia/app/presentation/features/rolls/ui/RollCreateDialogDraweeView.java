/*
 * Chooses how a tile image loads in the roll-create dialog by comparing its stored width and
 * height. Nothing loads while imageInfo is null.
 */
package com.tallatia.tallatia.app.presentation.features.rolls.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView;

public class RollCreateDialogDraweeView extends TileDraweeView {

    public RollCreateDialogDraweeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setLoadingState(final boolean show) {
        if (this.imageInfo == null) {
            return;
        }

        final int width = this.getImageWidth();
        final int height = this.getImageHeight();

        // A missing or zero size calls loadSized with itemWidth and height 0, then loadImage. A
        // taller image, such as 300x600, uses loadPortrait. A square or wide image uses loadImage.
        if (width <= 0 || height <= 0) {
            this.loadSized(this.getImageURL(), this.itemWidth, 0);
            this.loadImage(this.getImageURL());
        } else if (height > width) {
            this.loadPortrait(this.getImageURL());
        } else {
            this.loadImage(this.getImageURL());
        }
    }
}
