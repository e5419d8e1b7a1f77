package navigation;

/**
 * Host (activity or parent fragment) of the account-not-found sheet: takes the user to the log-in
 * screen when they choose to log in instead.
 */
public interface NavigationListener {
    void onLogInSelected();
}
