package app.sorting;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders items by name (collated); items without a name go last when ascending. Equal names
 * fall back to timestamp and name.
 */
public final class TitleNameComparator implements Comparator<MyStuffItem> {

    public boolean descending;
    public Collator collator;

    @Override
    public final int compare(MyStuffItem o1, MyStuffItem o2) {
        if (null == o1.getName() && null == o2.getName()) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        if (null == o1.getName()) {
            return descending ? -1 : 1;
        }
        if (null == o2.getName()) {
            return descending ? 1 : -1;
        }
        int c = collator.compare(o1.getName(), o2.getName());
        if (c == 0) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        return descending ? c * -1 : c;
    }
}
