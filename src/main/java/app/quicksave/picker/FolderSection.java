package app.quicksave.picker;

/**
 * defines order number for each section of folder options presented to user when they want to quicksave.
 * ordinal can be used to get enumerated values.
 */
public enum FolderSection {
    CURRENT_FOLDER(0),
    RECENT_FOLDER(1),
    NEW_FOLDER(2),
    SUGGESTED_FOLDER(3);

    private int orderNumber;

    FolderSection(int num) {
        this.orderNumber = num;
    }

    public int getOrderNumber() {
        return orderNumber;
    }
}
