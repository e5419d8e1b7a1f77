/*
 * Sorts Wrap models by their update time, held as a numeric string, and the descending flag flips
 * the order. Ties, pairs where both times are missing, and times that fail to parse go to
 * ModelSortComparator.compareModels with this class's collator.
 */
package sorting;

import android.util.Log;

import com.tallatia.tallatia.app.data.models.Wrap;

import java.text.Collator;
import java.util.Comparator;

import app.sorting.ModelSortComparator;

/**
 * Orders Wrap models by update time; missing times go last when ascending, equal times fall back
 * to creation time and name.
 */
public final class UpdatedAtComparator implements Comparator<Wrap> {

    public boolean descending;
    private final Collator collator;

    public UpdatedAtComparator() {
        // SECONDARY strength makes the fallback name comparison ignore case differences while
        // still telling accented letters apart.
        collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public final int compare(Wrap o1, Wrap o2) {
        if (null == o1.getUpdatedAt() && null == o2.getUpdatedAt()) {
            return ModelSortComparator.compareModels(o1, o2, descending, collator);
        }
        if (null == o1.getUpdatedAt()) {
            // When descending is set, a missing o1 sorts before o2, so models without an update
            // time lead the list.
            return descending ? -1 : 1;
        }
        if (null == o2.getUpdatedAt()) {
            return descending ? 1 : -1;
        }
        Long compA = 0L;
        Long compB = 0L;
        try {
            compA = Long.parseLong(o1.getUpdatedAt());
            compB = Long.parseLong(o2.getUpdatedAt());
        } catch (NumberFormatException e) {
            Log.e(UpdatedAtComparator.class.getName(), e.getMessage());
            // If either string fails to parse, both values become 0, so the pair counts as tied
            // and goes to the fallback comparison.
            compA = 0L;
            compB = 0L;
        }
        int c = compA.compareTo(compB);
        if (c == 0) {
            return ModelSortComparator.compareModels(o1, o2, descending, collator);
        }
        return descending ? c * -1 : c;
    }
}
