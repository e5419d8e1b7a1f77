/*
 * Eight shortcut kinds. The picker shows a bare constant of this type as a disabled, unselected
 * row.
 */
package app.shortcuts;

public enum ShortcutType {
    SEARCH_MY_STUFF, BUBBLING_UP, GO_TO_RECENTS, GO_TO_FAVORITES, GO_TO_REVIEW_LATER, TALLATIA_CAMERA, ADD_NOTE, GO_TO_FOLDER
}
