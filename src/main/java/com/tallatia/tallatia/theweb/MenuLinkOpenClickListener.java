/*
 * Holds one WebContextMenuPicker and turns each doClick into a call to its onMenuLinkOpenClicked,
 * the handler the binding attaches to the open-link entry.
 */
package com.tallatia.tallatia.theweb;

import android.view.View;

import bindings.DebouncingClickListener;

public final class MenuLinkOpenClickListener extends DebouncingClickListener {
    public final WebContextMenuPicker picker;

    public MenuLinkOpenClickListener(WebContextMenuPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void doClick(View view) {
        picker.onMenuLinkOpenClicked();
    }
}
