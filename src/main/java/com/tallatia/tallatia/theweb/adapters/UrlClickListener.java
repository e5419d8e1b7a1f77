/*
 * Holds one WebListItemViewHolder and turns each doClick into a call to its onItemClick; the
 * binding attaches it to the URL view.
 */
package com.tallatia.tallatia.theweb.adapters;

import android.view.View;

import bindings.DebouncingClickListener;

public final class UrlClickListener extends DebouncingClickListener {
    public final WebListItemViewHolder holder;

    public UrlClickListener(WebListItemViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onItemClick();
    }
}
