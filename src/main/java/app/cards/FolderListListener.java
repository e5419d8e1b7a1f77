/*
 * Callbacks a folder list uses to ask about selection mode, clear the selection and refresh.
 */
package app.cards;

public interface FolderListListener
{
    boolean isSelectionMode();

    void onSelectionCleared();

    void onRefresh();
}
