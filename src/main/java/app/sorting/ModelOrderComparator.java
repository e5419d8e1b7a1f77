/*
 * Orders folders by name in mode 0, or Wrap models by their order string in any other mode. It
 * uses a locale Collator at SECONDARY strength, so strings that differ only in letter case compare
 * equal and fall to the tie-breakers. In the descending direction each final result is negated.
 * Missing values sort last ascending and first descending, and roll folders sort last in both
 * directions. Ties among Wraps go to ModelSortComparator.compareModels, which applies descending
 * itself.
 */
package app.sorting;

import android.util.Log;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.text.Collator;
import java.util.Comparator;

import util.AppUtils;

/**
 * Sorts folders by title, or Wrap models
 * by their order field
 */
public final class ModelOrderComparator implements Comparator {

    public final int mode;
    public final boolean descending;
    public final Collator collator;

    public ModelOrderComparator(int mode, boolean descending) {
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
                // Checked before the roll-folder test, so two unnamed folders count as equal even
                // if one of them is a roll folder.
                if (null == o1.getName() && null == o2.getName()) {
                    return 0;
                }
                if (o1.isRollFolder()) {
                    return o2.isRollFolder() ? 0 : 1;
                }
                if (o2.isRollFolder()) {
                    return -1;
                }
                if (null == o1.getName()) {
                    return descending ? -1 : 1;
                }
                if (null == o2.getName()) {
                    return descending ? 1 : -1;
                }
                int c = collator.compare(o1.getName(), o2.getName());
                if (c == 0) {
                    // Each createdAt is parsed in its own try, so an unparsable value becomes 0
                    // for that side only; for example, "abc" against "5" compares 0 with 5 and
                    // puts the first folder earlier when ascending.
                    Long compA = 0L;
                    Long compB = 0L;
                    try {
                        compA = Long.parseLong(o1.getCreatedAt());
                    } catch (NumberFormatException e) {
                        Log.e(ModelOrderComparator.class.getName(), e.getMessage());
                    }
                    try {
                        compB = Long.parseLong(o2.getCreatedAt());
                    } catch (NumberFormatException e) {
                        Log.e(ModelOrderComparator.class.getName(), e.getMessage());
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
                    if(o1.getOrderInfo() == null){
                        return o2.getOrderInfo() == null ? 0 : (descending?-1:1);
                    }
                    if(o2.getOrderInfo() == null){
                        return descending?1:-1;
                    }
                    //Wraps without an order value go to the end of an ascending list
                    if(AppUtils.isBlank(o1.getOrderInfo().getOrder())){
                        return AppUtils.isBlank(o2.getOrderInfo().getOrder()) ? 0 : (descending?-1:1);
                    }
                    if(AppUtils.isBlank(o2.getOrderInfo().getOrder())){
                        return descending?1:-1;
                    }
                    // Compared as text, not as numbers, so an order of "10" sorts before "9".
                    int c = collator.compare(o1.getOrderInfo().getOrder(), o2.getOrderInfo().getOrder());
                    if(c == 0){
                        // Returned unchanged because compareModels already applies descending, and
                        // negating it here would undo that.
                        return ModelSortComparator.compareModels(o1, o2, descending, collator);
                    }
                    return descending ? c * -1 : c;
                }
                // A null Wrap on either side makes the pair equal.
                return 0;
            }
        }
    }

}
