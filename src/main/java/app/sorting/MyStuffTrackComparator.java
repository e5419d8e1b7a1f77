/*
 * Orders MyStuffItems by createdAt, then name, in mode 0. Other modes order Wrap models by item
 * count, with ModelSortComparator.compareModels for ties. compareTracks is static and also serves
 * as the tie-breaker for MyStuffAlbumComparator; it applies descending to its own result.
 */
package app.sorting;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.text.Collator;
import java.util.Comparator;

public final class MyStuffTrackComparator implements Comparator {

    public final int mode;
    public final boolean descending;
    public final Collator collator;

    public MyStuffTrackComparator(int mode, boolean descending) {
        this.mode = mode;
        this.descending = descending;
        collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);

    }

    public static int compareTracks(MyStuffItem o1, MyStuffItem o2, boolean descending, @NonNull
            Collator
            collator) {
        // Because parsing happens first, an unparsable createdAt is handled like a missing one: it
        // sorts last ascending and first descending instead of tying.
        Long compA = parseCreatedAt(o1.getCreatedAt());
        Long compB = parseCreatedAt(o2.getCreatedAt());

        if (null == compA && null == compB)
            return 0;

        if (null == compA)
            return descending ? -1 : 1;

        if (null == compB)
            return descending ? 1 : -1;

        int c = compA.compareTo(compB);
        if (c == 0)
            c = collator.compare(o1.getName(), o2.getName());
        return descending ? c * -1 : c;
    }

    /**
     * Returns null both for a null input and for text that is not a long, after logging the parse
     * error.
     */
    private static Long parseCreatedAt(String createdAt) {
        if (null == createdAt)
            return null;
        try {
            return Long.parseLong(createdAt);
        } catch (NumberFormatException e) {
            Log.e(MyStuffTrackComparator.class.getName(), e.getMessage());
            return null;
        }
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0:
                return compareTracks((MyStuffItem) left, (MyStuffItem) right, descending, collator);
            default: {
                Wrap o1 = (Wrap) left;
                Wrap o2 = (Wrap) right;
                if (o1 != null && o2 != null) {
                    if (o1.getItemCount() == o2.getItemCount()) {
                        return ModelSortComparator.compareModels(o1, o2, descending, collator);
                    }
                    // For example, counts 3 and 7 give -4, which puts o1 first when ascending.
                    int c = o1.getItemCount() - o2.getItemCount();
                    return descending ? c * -1 : c;
                }
                return 0;
            }
        }
    }

}
