package app.resetflow;

/**
 * Activity hosting the reset-password screen: told when the screen is shown in reset mode (reached
 * from a forgot-password link), so it can leave whatever flow it had in progress.
 */
public interface ResetPasswordHost {
    void onCancel();
}
