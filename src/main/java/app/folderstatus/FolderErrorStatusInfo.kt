package app.folderstatus

/**
 * Class that describes the error state of a specific folder.
 *
 * This needs to have 3 pieces of data.
 * 1. hasFolderLevelError which indicates if folder itself has an error.
 * 2. hasItemsError which indicates if folder itself has items with errors.
 * 3. itemErrorCount which tracks the number of items with errors.
 *
 */
data class FolderErrorStatus(
    @JvmField var hasFolderLevelError: Boolean,
    @JvmField var hasItemsError: Boolean,
    @JvmField var itemErrorCount: Int,
) {

    /**
     * Starts with no folder error, no item errors and a count of zero.
     */
    constructor() : this(false, false, 0)
}
