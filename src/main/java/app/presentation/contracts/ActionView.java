/*
 * View contract for a screen that shows, hides and indexes actions, with confirm, cancel, undo and
 * redo states.
 */
package app.presentation.contracts;

public interface ActionView extends BaseScreenView {

    void setActionIndex(int actionIndex);

    void showAction(String action);

    void hideActions();

    void showActionBar();

    void showConfirmed();

    void showCancel();

    void showRedo();

    void showUndo();
}
