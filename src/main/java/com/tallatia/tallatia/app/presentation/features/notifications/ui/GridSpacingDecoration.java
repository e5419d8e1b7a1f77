/*
 * Sets horizontal item offsets for a RecyclerView from the public spacing and column fields. In
 * layout modes 0 and 100 it keeps whatever offsets the base class set.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int layoutMode;
    public float spacing;
    public int columnCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (layoutMode != 0 && layoutMode != 100) {
            // Both sides get half the spacing times the column count, truncated to int. For
            // example, spacing 5 and 3 columns give 7.5, so each side gets 7.
            outRect.left = (int) ((spacing / 2) * columnCount);
            outRect.right = outRect.left;
        }
    }
}
