/*
 * Holds one WebContextMenuPicker and turns each doClick into a call to its
 * onMenuLinkCopyUrlClicked, the handler the binding attaches to the copy-URL entry.
 */
package com.tallatia.tallatia.theweb;

import android.view.View;

import bindings.DebouncingClickListener;

public final class MenuLinkCopyUrlClickListener extends DebouncingClickListener {
    public final WebContextMenuPicker picker;

    public MenuLinkCopyUrlClickListener(WebContextMenuPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void doClick(View view) {
        picker.onMenuLinkCopyUrlClicked();
    }
}
