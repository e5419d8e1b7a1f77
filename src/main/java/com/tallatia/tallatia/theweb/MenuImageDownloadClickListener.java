/*
 * Holds one WebContextMenuPicker and turns each doClick into a call to its
 * onMenuImageDownloadClicked, the handler the binding attaches to the image-download entry.
 */
package com.tallatia.tallatia.theweb;

import android.view.View;

import bindings.DebouncingClickListener;

public final class MenuImageDownloadClickListener extends DebouncingClickListener {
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
