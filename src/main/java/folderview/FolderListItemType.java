/*
 * Names the kinds of margin, header, divider, empty-view and title rows the folder list can show.
 */
package folderview;

public enum FolderListItemType {
    INITIAL_FOLDER_MARGIN,
    ITEMS_BOTTOM_MARGIN,
    FOLDER_HEADER,
    ITEM_HEADER,
    DISCOVERY_HEADER,
    SORT_DIVIDER_LINE,
    DIVIDER,
    HALF_EMPTY_VIEW,
    SPECIAL_FOLDER_TITLE
}
