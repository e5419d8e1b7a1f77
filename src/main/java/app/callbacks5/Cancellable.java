package app.callbacks5;

/**
 * Pairs the cancel and confirm outcomes of a user choice.
 */
public interface Cancellable {
    void onCancel();
    void onConfirm();

    /** The login flow went back to its start (after a deep link or an authorization reset). */
    void onLoginReset();
}
