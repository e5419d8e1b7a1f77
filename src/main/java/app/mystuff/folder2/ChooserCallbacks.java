package app.mystuff.folder2;

/**
 * The chooser calls these on cancel, change and confirm.
 */
public interface ChooserCallbacks {
    void onCancel();

    void onChange();

    void onConfirm();

    /**
     * The shown folder changed elsewhere (a folder update broadcast, or the host's open event) and
     * must be shown again.
     */
    void onCancel8();
}
