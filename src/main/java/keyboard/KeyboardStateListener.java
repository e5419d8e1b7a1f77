package keyboard;

/**
 * Told when the soft keyboard opens or closes (see app.ui.common.KeyboardWatcher).
 */
public interface KeyboardStateListener {
    void onKeyboardStateChanged(boolean isOpen);
}
