package app.mystuff.folder2;

/**
 * The chooser calls these on cancel, change and confirm.
 */
public interface ChooserCallbacks {
    void onCancel();

    void onChange();

    void onConfirm();
}
