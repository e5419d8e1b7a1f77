/*
 * Holds one WebListItemViewHolder and turns each doClick into a call to its onItemClick; the
 * binding attaches it to the title view.
 */
package com.tallatia.tallatia.theweb.adapters;

import android.view.View;

import bindings.DebouncingClickListener;

public final class TitleClickListener extends DebouncingClickListener {
    public final WebListItemViewHolder holder;

    public TitleClickListener(WebListItemViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onItemClick();
    }
}
