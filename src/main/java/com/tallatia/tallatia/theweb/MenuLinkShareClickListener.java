/*
 * Holds one WebContextMenuPicker and turns each doClick into a call to its onMenuLinkShareClicked,
 * the handler the binding attaches to the share-link entry.
 */
package com.tallatia.tallatia.theweb;

import android.view.View;

import bindings.DebouncingClickListener;

public final class MenuLinkShareClickListener extends DebouncingClickListener {
    public final WebContextMenuPicker picker;

    public MenuLinkShareClickListener(WebContextMenuPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void doClick(View view) {
        picker.onMenuLinkShareClicked();
    }
}
