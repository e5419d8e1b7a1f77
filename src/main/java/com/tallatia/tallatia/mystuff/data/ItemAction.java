/*
 * Enumerates the five create and edit actions on folders, items and rolls.
 */
package com.tallatia.tallatia.mystuff.data;

public enum ItemAction {
    CREATE_FOLDER,
    CREATE_ITEM,
    EDIT_ITEM,
    EDIT_FOLDER,
    EDIT_ROLL
}
