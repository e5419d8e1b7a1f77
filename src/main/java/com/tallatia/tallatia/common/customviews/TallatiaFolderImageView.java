/*
 * Scales a portrait drawable through the image matrix so that it covers the whole view.
 * updateMatrix is called from both setFrame and onLayout. It bails out when scaling is turned off,
 * when there is no drawable, when the view or drawable size is unknown, or when the drawable is
 * not portrait.
 */
package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import util.AppUtils;

public class TallatiaFolderImageView extends AppCompatImageView {
    /**
     * When true, updateMatrix returns at once and leaves whatever matrix is already set.
     */
    public boolean dontScale = false;

    public TallatiaFolderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateMatrix(){
        if(dontScale){
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (getDrawable() == null) {
            return;
        }
        // Ensure height was measured
        if (viewHeight == 0 || viewWidth == 0) {
            return;
        }

        int drawableHeight = getDrawable().getIntrinsicHeight();
        int drawableWidth = getDrawable().getIntrinsicWidth();

        // Ensure image dimensions are available
        if (drawableHeight == -1 || drawableWidth == -1) {
            return;
        }

        // Only use matrix for portrait
        if (!AppUtils.isLessOrEqual(drawableWidth, drawableHeight)) {
            return;
        }

        Matrix matrix = getImageMatrix();

        // Scale so the image covers the whole view
        float scaleX = (float) viewWidth / drawableWidth;
        float scaleY = (float) viewHeight / drawableHeight;
        final float scale;

        // The larger of the two ratios is taken so that neither side leaves a gap. For a 200x300
        // view and a 100x400 drawable, scaleX is 2 and scaleY is 0.75, so scale 2 draws the image
        // at 200x800 and crops it vertically.
        if (scaleX < scaleY) {
            scale = scaleY;
        } else {
            scale = scaleX;
        }

        matrix.setScale(scale, scale);

        setImageMatrix(matrix);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateMatrix();
    }

    public void setDontScale(final boolean dontScale) {
        this.dontScale = dontScale;
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        // This runs before the frame changes, so getWidth and getHeight still hold the old size
        // here. The call from onLayout then recomputes with the new size.
        updateMatrix();
        return super.setFrame(l, t, r, b);
    }


}
