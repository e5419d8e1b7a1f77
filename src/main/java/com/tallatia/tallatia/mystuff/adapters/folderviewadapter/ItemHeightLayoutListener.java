package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tallatia.tallatia.R;

import rk.AppResources;

/**
 * Once the item has been laid out, sets its height to match its width,
 * adding the reactions row height when requested.
 */
public final class ItemHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The listener holds the view it resizes; the view's own observer calls it.
     */
    private final View itemView;
    private final boolean includeReactions;

    public ItemHeightLayoutListener(View itemView, boolean includeReactions) {
        this.itemView = itemView;
        this.includeReactions = includeReactions;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed on the first call, so the height is set once, from the first measured width.
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final int width = itemView.getWidth();
        // The tile is square: a width of 300 px gives a height of 300, plus the reactions row when
        // requested.
        int height = width;

        if (includeReactions) {
            height += AppResources.getResources().getDimensionPixelSize(
                R.dimen.grid_item_reactions_layout);
        }

        // The layout params are changed and a new layout is requested so the height applies.
        itemView.getLayoutParams().height = height;
        itemView.requestLayout();
    }
}
