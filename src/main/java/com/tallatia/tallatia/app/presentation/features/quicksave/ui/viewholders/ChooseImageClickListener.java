/*
 * Forwards every click that its DebouncingClickListener base passes on to onDebouncedClick to the
 * holder's onChooseImageClick; the holder is fixed at construction.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class ChooseImageClickListener extends DebouncingClickListener {
    public final TitleDescriptionAndImageViewHolder holder;

    public ChooseImageClickListener(TitleDescriptionAndImageViewHolder titleDescriptionAndImageViewHolder) {
        this.holder = titleDescriptionAndImageViewHolder;
    }

    @Override // viewbinding.DebouncingClickListener
    public final void onDebouncedClick(View view) {
        // The view argument is ignored; only the holder decides what happens on the click.
        this.holder.onChooseImageClick();
    }
}
