/*
 * Handles a click on a notification row by passing the Notification2 given to onTagClick, together
 * with the row's holder, to the presenter reached through the holder's item actions.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import com.tallatia.tallatia.app.presentation.base.TaggedClickListener;

import notifications2.NotificationClickAdapterListener;

import notifications.Notification2;

public final class NotificationItemClickHandler extends TaggedClickListener<Notification2> {

    public final NotificationViewHolder holder;

    public NotificationItemClickHandler(NotificationViewHolder holder) {
        super(Notification2.class);
        this.holder = holder;
    }

    @Override
    public final void onTagClick(Notification2 notification) {
        // itemActions must already hold a NotificationClickAdapterListener, or this cast throws
        // ClassCastException.
        NotificationClickAdapterListener actions = (NotificationClickAdapterListener) holder.itemActions;
        actions.adapter.presenter.bindEntry(holder, notification);
    }

}
