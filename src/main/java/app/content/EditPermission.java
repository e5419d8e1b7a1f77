/*
 * Three constants: allow an edit, don't edit, or save directly.
 */
package app.content;

public enum EditPermission {
    ALLOW_EDIT,
    DONT_EDIT,
    SAVE_DIRECTLY
}
