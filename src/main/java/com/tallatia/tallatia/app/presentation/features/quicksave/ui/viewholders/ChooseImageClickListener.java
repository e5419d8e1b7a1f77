package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the select-image button to the holder's onChooseImageClick. It
 * keeps the holder reachable for as long as it stays set on the button.
 */
public final class ChooseImageClickListener extends DebouncingOnClickListener {
    public final TitleDescriptionAndImageViewHolder holder;

    public ChooseImageClickListener(TitleDescriptionAndImageViewHolder titleDescriptionAndImageViewHolder) {
        this.holder = titleDescriptionAndImageViewHolder;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.holder.onChooseImageClick();
    }
}
