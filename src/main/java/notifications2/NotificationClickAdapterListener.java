/*
 * The item-actions object given to each notification view holder. It carries only a reference to
 * the NotificationsAdapter that created it.
 */
package notifications2;

import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationViewHolder;

public final class NotificationClickAdapterListener implements NotificationViewHolder.ItemActions {


    public final NotificationsAdapter adapter;

    public NotificationClickAdapterListener(NotificationsAdapter adapter) {
        this.adapter = adapter;
    }
}
