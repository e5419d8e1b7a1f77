/*
 * Five no-argument callbacks for an item action, clearing selection, retry, dismissal and folder
 * refresh.
 */
package app.storage.ui;

public interface ToolbarListener {
    void onCurrentItemAction();

    void onSelectionCleared2();

    void onRetry3();

    void onDismiss();

    void refreshCurrentFolder();

}
