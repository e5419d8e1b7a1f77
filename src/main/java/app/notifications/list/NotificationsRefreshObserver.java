package app.notifications.list;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.notifications.presenters.NotificationsScreenPresenter;

import api.errors.ErrorResponse;
import notifications.Notification2;
import observers.ErrorCallbackAdapter;

/**
 * Answer of a mark-as-read request. A position of 0 or more is the one row that was marked: it is
 * flagged read locally and redrawn. -1 is a bulk mark (the selection, or every notification):
 * selection mode is left and the list is loaded again.
 */
public final class NotificationsRefreshObserver extends ErrorCallbackAdapter {

    public final NotificationsScreenPresenter presenter;
    public final int position;

    public NotificationsRefreshObserver(@NonNull NotificationsScreenPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        // This request is not tied to the view, so the view may be gone when it answers.
        if (presenter.view == null) {
            return;
        }
        if (position >= 0) {
            if (position < presenter.notifications.size()) {
                Notification2 notification = presenter.notifications.get(position);
                notification.markAsRead();
                presenter.view.refreshList();
            }
        } else {
            if (presenter.selectionMode) {
                presenter.hideProgress();
            }
            presenter.loadNotifications("Notifications Refresh");
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        if (presenter.view != null) {
            presenter.view.showError(error);
        }
    }
}
