/*
 * Item kinds, each with a fixed integer code from 0 to 17 returned by getItemType. The codes
 * follow declaration order, so they equal ordinal().
 */
package util;

/**
 * Item types with their numeric codes.
 */

public enum ItemType {
    FOLDER(0),
    LINK(1),
    NOTE(2),
    IMAGE(3),
    OTHER_DOCUMENT(4),
    PDF(5),
    WORD(6),
    EXCEL(7),
    POWERPOINT(8),
    VIDEO(9),
    YOUTUBE_VIDEO(10),
    AUDIO(11),
    ROLL(12),
    SUGGESTION(13),
    TRENDING(14),
    AUTHORED_ROLL(15),
    CHECKLIST(16),
    SUGGESTION_TRENDING(17);

    private final int itemType;

    ItemType(int type) {
        itemType = type;
    }

    public int getItemType() {
        return itemType ;
    }
}
