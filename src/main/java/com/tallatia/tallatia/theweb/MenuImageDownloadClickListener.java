package com.tallatia.tallatia.theweb;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the image-download entry to the picker through doClick.
 */
public final class MenuImageDownloadClickListener extends DebouncingOnClickListener {
    public final WebContextMenuPicker picker;

    public MenuImageDownloadClickListener(WebContextMenuPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void doClick(View view) {
        picker.onMenuImageDownloadClicked();
    }
}
