/*
 * Click callback for group rows that casts the clicked item to GroupModel and forwards it to
 * `PreferenceActions.onGroupClicked`.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import callbacks.ClickCallback;

import com.tallatia.tallatia.app.data.models.GroupModel;

import preferencelist.PreferenceActions;

public final class GroupClickListener extends ClickCallback<GroupModel> {
    public final PreferenceActions actions;
    public GroupClickListener(PreferenceActions actions) {
        // Hands GroupModel.class to ClickCallback as the item type this listener handles.
        super(GroupModel.class);
        this.actions = actions;
    }

    @Override
    public final void onItemSelected(Object item) {
        // The cast throws ClassCastException if the item passed in is not a GroupModel.
        actions.onGroupClicked((GroupModel) item);
    }
}
