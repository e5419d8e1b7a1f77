package app.ui.rolls;

/**
 * Notified with the new name once a roll is renamed.
 */
public interface RollRenameView {
    void onRollRenamed(String rollName);
}
