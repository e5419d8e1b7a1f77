/*
 * Immutable wrapper holding one string key that is annotated non-null.
 */
package text.sort;

import androidx.annotation.NonNull;

public final class SortKey {
    public final String key;

    public SortKey(@NonNull String key) {
        this.key = key;
    }
}
