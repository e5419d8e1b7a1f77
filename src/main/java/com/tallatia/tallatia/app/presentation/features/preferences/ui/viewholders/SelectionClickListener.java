/*
 * Click callback for selection rows that casts the clicked item to PreferenceItem and forwards it
 * to `PreferenceActions.onSelectionClicked`.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import callbacks.ClickCallback;

import com.tallatia.tallatia.app.data.models.PreferenceItem;

import preferencelist.PreferenceActions;

public final class SelectionClickListener extends ClickCallback<PreferenceItem> {
    public final PreferenceActions actions;
    public SelectionClickListener(PreferenceActions actions) {
        // Hands PreferenceItem.class to ClickCallback as the item type this listener handles.
        super(PreferenceItem.class);
        this.actions = actions;
    }

    @Override
    public final void onItemSelected(Object item) {
        // The cast throws ClassCastException if the item passed in is not a PreferenceItem.
        actions.onSelectionClicked((PreferenceItem) item);
    }
}
