package folderactions;

/**
 * Kind of move or copy under way while items or folders are dragged or picked. Stored as its
 * ordinal (ActionRequest.movingType, -1 for none), so the order of the constants must not change.
 */
public enum FolderActionType {
    MOVING_ITEM,
    MOVING_ITEM_COLLECTION,
    MOVING_A_FOLDER,
    MOVING_FOLDER_COLLECTION,
    COPY_ITEM,
    COPY_ITEM_COLLECTION,
    COPY_FOLDER,
    COPY_FOLDER_COLLECTION,
    /** Picking the folders that get home-screen shortcuts (drops go to the special folders). */
    CREATE_FOLDER_SHORTCUTS
}
