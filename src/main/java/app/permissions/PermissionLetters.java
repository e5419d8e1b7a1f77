package app.permissions;

import androidx.annotation.Nullable;

/**
 * Reads the folder/item permission strings the server sends. A permission string is a set of
 * letters, each granting one right:
 * <ul>
 *   <li>"R" view</li>
 *   <li>"C" contribute: add or move items, comment (the trash folder gets "RC")</li>
 *   <li>"I" invite</li>
 *   <li>"E" edit</li>
 *   <li>"M" manage/share: the owner's control over the members</li>
 *   <li>"T" trash</li>
 * </ul>
 * A missing or empty string grants nothing.
 */
public final class PermissionLetters {

    public static final char VIEW = 'R';
    public static final char CONTRIBUTE = 'C';
    public static final char INVITE = 'I';
    public static final char EDIT = 'E';
    public static final char MANAGE = 'M';
    public static final char TRASH = 'T';

    private PermissionLetters() {
    }

    /**
     * True when the permission string holds the given letter.
     */
    public static boolean has(@Nullable String permission, char letter) {
        return permission != null && permission.indexOf(letter) >= 0;
    }

    /**
     * Manage/share ("M"): the holder controls the members of the folder.
     */
    public static boolean canManage(@Nullable String permission) {
        return has(permission, MANAGE);
    }

    /**
     * Full control: both edit ("E") and manage ("M").
     */
    public static boolean hasFullControl(@Nullable String permission) {
        return has(permission, EDIT) && has(permission, MANAGE);
    }

    /**
     * Contribute ("C"): add or move items and comment.
     */
    public static boolean canContribute(@Nullable String permission) {
        return has(permission, CONTRIBUTE);
    }

    /**
     * Editor ("E").
     */
    public static boolean canEdit(@Nullable String permission) {
        return has(permission, EDIT);
    }

    /**
     * Trash ("T").
     */
    public static boolean canTrash(@Nullable String permission) {
        return has(permission, TRASH);
    }
}
