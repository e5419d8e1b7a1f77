/*
 * Holds one WebContextMenuPicker and turns each doClick into a call to its onMenuLinkSaveClicked,
 * the handler the binding attaches to the save-link entry.
 */
package com.tallatia.tallatia.theweb;

import android.view.View;

import bindings.DebouncingClickListener;

public final class MenuLinkSaveClickListener extends DebouncingClickListener {
    public final WebContextMenuPicker picker;

    public MenuLinkSaveClickListener(WebContextMenuPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void doClick(View view) {
        picker.onMenuLinkSaveClicked();
    }
}
