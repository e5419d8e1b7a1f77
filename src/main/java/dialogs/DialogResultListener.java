package dialogs;

/**
 * Results of the login flow's dialogs reported back to the screen that opened them: the user
 * cancelled the login, or the server answered a login step with an authorization error code.
 */
public interface DialogResultListener {

    /** The login was cancelled; the screen returns to where the login started. */
    void onLoginCancelled();

    /** The server refused the login with this code (for example 117 or 194 reset the flow). */
    void onUnauthorized(int code);
}
