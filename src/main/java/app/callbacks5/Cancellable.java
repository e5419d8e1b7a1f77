package app.callbacks5;

/**
 * Pairs the cancel and confirm outcomes of a user choice.
 */
public interface Cancellable {
    void onCancel();
    void onConfirm();
}
