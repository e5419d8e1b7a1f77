/*
 * Installed on the swatch's selection-border image by FolderColorViewHolder_ViewBinding. A click
 * that passes the debounce reaches onClick, which reports the item view's tag string as the chosen
 * color.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@link DebouncingOnClickListener} forwarding clicks
 * to {@link FolderColorViewHolder#onClick()}.
 */
public final class ClickListener extends DebouncingOnClickListener {
    public final FolderColorViewHolder target;

    public ClickListener(FolderColorViewHolder target) {
        this.target = target;
    }

    @Override
    public final void doClick(View p1) {
        target.onClick();
    }
}
