package navigation;

/**
 * Host of the notifications screen: told once the notifications were loaded and shown, so the
 * unseen count it shows on the notifications tab can be cleared.
 */
public interface NotificationsShownListener {

    void onNotificationsShown();
}
