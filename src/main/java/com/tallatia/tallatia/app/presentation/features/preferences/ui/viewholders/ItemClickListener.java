/*
 * Forwards a click on a preference row to the presenter by handing the PreferenceItem it receives
 * to onItemClicked.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import c9.ClickCallback;

import com.tallatia.tallatia.app.data.models.PreferenceItem;

import eg.PreferenceActions;

public final class ItemClickListener extends ClickCallback<PreferenceItem> {

    /**
     * Presenter that receives every click this listener handles.
     */
    public final PreferenceActions presenter;

    public ItemClickListener(final PreferenceActions presenter) {
        super(PreferenceItem.class);
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final PreferenceItem item) {
        presenter.onItemClicked(item);
    }
}
