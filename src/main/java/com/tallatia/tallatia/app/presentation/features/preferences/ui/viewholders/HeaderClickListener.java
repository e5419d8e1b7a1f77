/*
 * Click callback for list header rows that casts the clicked item to PreferenceItem and forwards
 * it to `PreferenceActions.onListClicked`.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import callbacks.ClickCallback;

import com.tallatia.tallatia.app.data.models.PreferenceItem;

import preferencelist.PreferenceActions;

public final class HeaderClickListener extends ClickCallback<PreferenceItem> {
    public final PreferenceActions actions;
    public HeaderClickListener(PreferenceActions actions) {
        // Hands PreferenceItem.class to ClickCallback as the item type this listener handles.
        super(PreferenceItem.class);
        this.actions = actions;
    }

    @Override
    public final void onItemSelected(Object item) {
        // The cast throws ClassCastException if the item passed in is not a PreferenceItem.
        actions.onListClicked((PreferenceItem) item);
    }
}
