/*
 * Enum of four content kinds, each carrying a lowercase name that toString returns and fromString
 * matches case-insensitively.
 */
package ui.contracts;

import androidx.annotation.NonNull;

public enum ContentType {
    FOLDERS("folders"),
    ITEMS("items"),
    /**
     * fromString("wraps") gives ROLLS, while "rolls" matches nothing.
     */
    ROLLS("wraps"),
    COMMENTS("comments");

    private final String name;

    ContentType(String s) {
        name = s;
    }

    public static ContentType fromString(String text) {
        for (ContentType b : ContentType.values()) {
            if (b.name.equalsIgnoreCase(text)) {
                return b;
            }
        }
        // Unknown or null text yields null rather than an exception.
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
