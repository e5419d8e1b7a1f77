/*
 * Holds one WebContextMenuPicker and turns each doClick into a call to its onMenuImageCopyClicked,
 * the handler the binding attaches to the image-copy entry.
 */
package com.tallatia.tallatia.theweb;

import android.view.View;

import bindings.DebouncingClickListener;

public final class MenuImageCopyClickListener extends DebouncingClickListener {
    public final WebContextMenuPicker picker;

    public MenuImageCopyClickListener(WebContextMenuPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void doClick(View view) {
        picker.onMenuImageCopyClicked();
    }
}
