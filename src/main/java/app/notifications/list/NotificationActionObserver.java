package app.notifications.list;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.presentation.features.notifications.presenters.NotificationsScreenPresenter;

import api.errors.ErrorResponse;
import notifications.Notification2;
import observers.ErrorCallbackAdapter;

/**
 * Answer of the invitation check made when an invitation notification is tapped: the verified
 * invitation opens in the group folder invitation dialog; a failure is shown as an error. Either
 * way the loading indicator the presenter showed is hidden first.
 */
public final class NotificationActionObserver extends ErrorCallbackAdapter {

    public final NotificationsScreenPresenter presenter;
    public final Notification2 notification;

    public NotificationActionObserver(@NonNull NotificationsScreenPresenter presenter, @NonNull Notification2 notification) {
        this.presenter = presenter;
        this.notification = notification;
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        // The view may be gone by the time the check answers.
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSite((InvitationResponse) result);
    }

    @Override
    public void onError(ErrorResponse error) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError(error);
    }
}
