/*
 * Installed by the binding as the menu button's listener; its override of a(View) calls the
 * holder's onThreeDotButtonClick.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;

import b6.b_2;

public final class ThreeDotClickListener extends b_2 {

    private final BaseItemTileViewHolder holder;

    public ThreeDotClickListener(BaseItemTileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(View v) {
        holder.onThreeDotButtonClick();
    }
}
