package app.notifications.list;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import observers.ErrorCallbackAdapter;

/**
 * Observer of the notifications screen's tracking event (a folder opened from a notification).
 * The event is sent and forgotten: its answer and its errors change nothing on the screen.
 */
public final class EmptyNotificationsObserver extends ErrorCallbackAdapter {

    @Override
    public void onSuccess(@NonNull Object result) {
        // The tracking answer carries nothing the screen shows.
    }

    @Override
    public void onError(ErrorResponse error) {
        // A lost tracking event is not shown to the user.
    }
}
