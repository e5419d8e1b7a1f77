/*
 * Contract to persist a draft and report whether unsaved changes remain.
 */
package app.callbacks5;

public interface DraftSavable {
    void saveDraft();

    boolean hasPendingChanges();
}
