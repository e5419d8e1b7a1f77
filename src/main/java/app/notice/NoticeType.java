/*
 * Lists nine notice kinds as plain constants that carry no data or behaviour.
 */
package app.notice;

public enum NoticeType {
    ERROR,
    NOTICE,
    SUCCESS,
    WARNING,
    MAINTENANCE,
    MANDATORY_UPDATE,
    GENERIC,
    TIP,
    UPGRADE
}
