package app.sorting;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders items by their type code (MyStuffItem.getTypeCode); equal types fall back to timestamp
 * and name.
 */
public final class ItemTypeComparator implements Comparator<MyStuffItem> {

    public boolean descending;
    public Collator collator;

    @Override
    public final int compare(MyStuffItem o1, MyStuffItem o2) {
        int c = Integer.compare(o1.getTypeCode(), o2.getTypeCode());
        if (c == 0) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        return descending ? c * -1 : c;
    }
}
