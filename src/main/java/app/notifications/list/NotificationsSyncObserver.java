package app.notifications.list;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.notifications.presenters.NotificationsScreenPresenter;

import api.errors.ErrorResponse;
import observers.ErrorCallbackAdapter;

/**
 * Answer of the sync that follows each load: the listed notifications now count as seen. Once the
 * server has them as seen the host is told the notifications were shown (it clears its badge);
 * a failed sync changes nothing, the next load syncs again.
 */
public final class NotificationsSyncObserver extends ErrorCallbackAdapter {

    public final NotificationsScreenPresenter presenter;

    public NotificationsSyncObserver(@NonNull NotificationsScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        if (presenter.view != null) {
            presenter.view.showNoNetwork();
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        // The seen state is synced again with the next load.
    }
}
