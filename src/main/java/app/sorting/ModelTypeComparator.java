/*
 * Orders folders in mode 0 by updatedAt, then createdAt, then token. In other modes it orders Wrap
 * models by ReactionSummary.sortIndex of their reactions, with compareModels as the tie-breaker.
 * Timestamps are parsed as longs, and a failed parse sets both sides to 0, so the next key
 * decides. The result is negated when descending, except where compareModels is returned, because
 * it applies descending itself.
 */
package app.sorting;

import android.util.Log;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.text.Collator;
import java.util.Comparator;

/**
 * Sorts folders by modification time, or Wrap models
 * by type and then creation time and name
 */
public final class ModelTypeComparator implements Comparator {

    public final int mode;
    public final boolean descending;
    public final Collator collator;

    public ModelTypeComparator(int mode, boolean descending) {
        this.mode = mode;
        this.descending = descending;
        collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);

    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0: {
                Folder2 o1 = (Folder2) left;
                Folder2 o2 = (Folder2) right;
                // Two folders without updatedAt count as equal before roll folders or any other
                // key are checked.
                if (null == o1.getUpdatedAt() && null == o2.getUpdatedAt()) {
                    return 0;
                }
                if (o1.isRollFolder()) {
                    return o2.isRollFolder() ? 0 : 1;
                }
                if (o2.isRollFolder()) {
                    return -1;
                }
                if (null == o1.getUpdatedAt()) {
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
                    Log.e(ModelTypeComparator.class.getName(), e.getMessage());
                    // Resetting both sides, not just the bad one, makes this key a tie so
                    // createdAt decides; for example, "x" vs "200" moves on to createdAt.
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
                if (c == 0) {
                    c = collator.compare(o1.getToken(), o2.getToken());
                }
                return descending ? c * -1 : c;
            }
            default: {
                Wrap o1 = (Wrap) left;
                Wrap o2 = (Wrap) right;
                if (o1 != null && o2 != null) {
                    if(ReactionSummary.sortIndex(o1.getReactions()) == ReactionSummary.sortIndex(o2.getReactions())) {
                        return ModelSortComparator.compareModels(o1, o2, descending, collator);
                    }
                    // Only the sign matters; for example, indices 2 and 5 give -3, so o1 comes
                    // first when ascending.
                    int c = ReactionSummary.sortIndex(o1.getReactions()) - ReactionSummary.sortIndex(o2.getReactions());
                    return descending ? c * -1 : c;
                }
                // A null Wrap on either side makes the pair equal.
                return 0;
            }
        }
    }

}
