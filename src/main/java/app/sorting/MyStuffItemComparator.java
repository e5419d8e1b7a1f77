/*
 * Orders folders in mode 0 through the static compareItems, which ModelSortComparator also uses as
 * its fallback. compareItems orders by createdAt, then token. Other modes order MyStuffItems by
 * updatedAt, then createdAt, then name. Timestamps are parsed as longs; when either side fails to
 * parse, both become 0, so the pair ties on that key and the next key decides. Missing timestamps
 * sort last ascending and first descending.
 */
package app.sorting;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.text.Collator;
import java.util.Comparator;

public final class MyStuffItemComparator implements Comparator {

    public final int mode;
    public final boolean descending;
    public final Collator collator;

    public MyStuffItemComparator(int mode, boolean descending) {
        this.mode = mode;
        this.descending = descending;
        collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);

    }

    public static int compareItems(Folder2 o1, Folder2 o2, boolean descending, @NonNull Collator
            collator) {
        // Checked before the roll-folder test, so two folders with no createdAt are equal even
        // when only one of them is a roll folder.
        if (null == o1.getCreatedAt() && null == o2.getCreatedAt())
            return 0;

        //Roll folders always sort after other items
        if (o1.isRollFolder())
            return o2.isRollFolder() ? 0 : 1;

        if (o2.isRollFolder())
            return -1;

        if (null == o1.getCreatedAt())
            return descending ? -1 : 1;

        if (null == o2.getCreatedAt())
            return descending ? 1 : -1;

        Long compA = 0L;
        Long compB = 0L;

        try {
            compA = Long.parseLong(o1.getCreatedAt());
            compB = Long.parseLong(o2.getCreatedAt());
        } catch (NumberFormatException e) {
            Log.e(MyStuffItemComparator.class.getName(), e.getMessage());
            compA = 0L;
            compB = 0L;
        }

        // For example, createdAt "300" vs "300" falls to the tokens, and "abc" vs "300" also ties
        // at 0 vs 0 and falls to the tokens.
        int c = compA.compareTo(compB);
        if (c == 0)
            c = collator.compare(o1.getToken(), o2.getToken());
        return descending ? c * -1 : c;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0:
                return compareItems((Folder2) left, (Folder2) right, descending, collator);
            default: {
                MyStuffItem o1 = (MyStuffItem) left;
                MyStuffItem o2 = (MyStuffItem) right;
                // Only a null updatedAt on both sides ends the comparison early; createdAt and
                // name are then never checked.
                if (null == o1.getUpdatedAt() && null == o2.getUpdatedAt())
                    return 0;

                if (null == o1.getUpdatedAt())
                    return descending ? -1 : 1;

                if (null == o2.getUpdatedAt())
                    return descending ? 1 : -1;

                Long compA = 0L;
                Long compB = 0L;

                try {
                    compA = Long.parseLong(o1.getUpdatedAt());
                    compB = Long.parseLong(o2.getUpdatedAt());
                } catch (NumberFormatException e) {
                    Log.e(MyStuffItemComparator.class.getName(), e.getMessage());
                    compA = 0L;
                    compB = 0L;
                }

                int c = compA.compareTo(compB);
                if (c == 0) {
                    try {
                        compA = Long.parseLong(o1.getCreatedAt());
                        compB = Long.parseLong(o2.getCreatedAt());
                    } catch (NumberFormatException e) {
                        Log.e(ModelOrderComparator.class.getName(), e.getMessage());
                        compA = 0L;
                        compB = 0L;
                    }
                    c = compA.compareTo(compB);
                }
                if (c == 0)
                    c = collator.compare(o1.getName(), o2.getName());
                return descending ? c * -1 : c;
            }
        }
    }

}
