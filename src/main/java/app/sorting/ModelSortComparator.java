/*
 * Orders folders by creator username in mode 0, or Wrap models by createdAt and then name.
 * compareModels is the static key for Wraps and is also called by other comparators; it applies
 * descending to its own result. Folder ties, and folders with no creator data on both sides, go to
 * MyStuffItemComparator.compareItems. That method also applies descending itself, so its results
 * are returned unchanged. Missing creators or usernames sort last ascending and first descending.
 */
package app.sorting;

import android.util.Log;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.text.Collator;
import java.util.Comparator;

import util.AppUtils;

/**
 * Sorts folders by creator name, or Wrap models
 * by creation time and then name
 */
public final class ModelSortComparator implements Comparator {

    public final int mode;
    public final boolean descending;
    public final Collator collator;

    public ModelSortComparator(int mode, boolean descending) {
        this.mode = mode;
        this.descending = descending;
        collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);
    }

    /**
     * createdAt strings are parsed as longs; if either one fails to parse, the pair is treated as
     * equal rather than falling through to the name.
     */
    public static int compareModels(Wrap o1, Wrap o2, boolean descending, Collator
            collator) {
        if (null == o1.getCreatedAt() && null == o2.getCreatedAt())
            return 0;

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
            Log.e(ModelSortComparator.class.getName(), e.getMessage());
            return 0;
        }

        // Equal timestamps fall to names at SECONDARY strength; for example, 100 vs 100 with
        // "Trip" and "trip" yields 0.
        int c = compA.compareTo(compB);
        if (c == 0)
            c = collator.compare(o1.getName(), o2.getName());
        return descending ? c * -1 : c;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0: {
                Folder2 o1 = (Folder2) left;
                Folder2 o2 = (Folder2) right;
                // A null folder on either side makes the pair equal before any field is read.
                if(null == o1 || null == o2) {
                    return 0;
                }
                //Roll folders always sort after other items
                if (o1.isRollFolder()) {
                    return o2.isRollFolder() ? 0 : 1;
                }
                if (o2.isRollFolder()) {
                    return -1;
                }
                if(o1.getCreatorInfo() == null && o2.getCreatorInfo() == null) {
                    return MyStuffItemComparator.compareItems(o1, o2, descending, collator);
                }
                if(o1.getCreatorInfo() == null) {
                    return descending ? -1 : 1;
                }
                if(o2.getCreatorInfo() == null) {
                    return descending ? 1 : -1;
                }
                // When both usernames are blank, the folders are treated like folders with no
                // creator at all, and the fallback decides.
                if(AppUtils.isBlank(o1.getCreatorInfo().getUsername()) && AppUtils.isBlank(o2.getCreatorInfo().getUsername())) {
                    return MyStuffItemComparator.compareItems(o1, o2, descending, collator);
                }
                //Creators without a name go to the end of an ascending list
                if (AppUtils.isBlank(o1.getCreatorInfo().getUsername())) {
                    return descending ? -1 : 1;
                }
                if (AppUtils.isBlank(o2.getCreatorInfo().getUsername())) {
                    return descending ? 1 : -1;
                }
                int c = collator.compare(o1.getCreatorInfo().getUsername(), o2.getCreatorInfo().getUsername());
                if (c == 0) {
                    return MyStuffItemComparator.compareItems(o1, o2, descending, collator);
                }
                return descending ? c * -1 : c;
            }
            default:
                return compareModels((Wrap) left, (Wrap) right, descending, collator);
        }
    }

}
