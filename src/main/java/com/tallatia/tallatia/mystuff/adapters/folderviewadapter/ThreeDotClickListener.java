package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks on the three-dot button to the holder's click method.
 */
public final class ThreeDotClickListener extends DebouncingOnClickListener {

    private final BaseItemTileViewHolder holder;

    public ThreeDotClickListener(BaseItemTileViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The base class DebouncingOnClickListener calls this method with the clicked view, which is ignored here.
     */
    @Override
    public final void doClick(View v) {
        holder.onThreeDotButtonClick();
    }
}
