package app.notifications.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.tallatia.tallatia.app.presentation.features.notifications.presenters.NotificationsScreenPresenter;

import java.util.ArrayList;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import notifications.Notification2;
import notifications.NotificationDiffCallback;
import notifications.NotificationList;

/**
 * Receives the once-a-minute poll of the notifications list. The new list replaces the shown one
 * and only the rows that changed (new, removed, or read state) are redrawn, through a DiffUtil
 * result handed to the view. A poll that fails is dropped; the list stays as it was.
 */
public final class NotificationsListObserver extends ErrorCallback<NotificationList> {

    public final NotificationsScreenPresenter presenter;

    public NotificationsListObserver(@NonNull NotificationsScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(@NonNull NotificationList list) {
        if (presenter.view == null) {
            return;
        }
        NotificationDiffCallback callback = new NotificationDiffCallback();
        callback.oldList = new ArrayList<>(presenter.notifications);
        callback.newList = new ArrayList<>(list.getNotifications());
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);

        presenter.notifications.clear();
        presenter.notifications.addAll(callback.newList);
        presenter.view.applyDiff(result);
        presenter.updateEmptyState();
    }

    @Override
    public void onError(ErrorResponse error) {
        // A failed poll keeps the list as shown; the next load starts polling again.
    }
}
