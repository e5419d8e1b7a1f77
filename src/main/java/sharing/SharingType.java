package sharing;

/**
 * What kind of content was shared into the app from another app. Attachment parcels the kind by
 * ordinal, so new kinds go at the end.
 */
public enum SharingType {
    NONE,
    IMAGE,
    MULTIPLE_IMAGES,
    VIDEO,
    WORD,
    EXCEL,
    POWER_POINT,
    PDF,
    AUDIO,
    GENERIC_DOCUMENT,
    LINK,
    ROLL,
    NOTE
}
