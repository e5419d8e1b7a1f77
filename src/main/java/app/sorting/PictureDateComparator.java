package app.sorting;

import android.util.Log;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.text.Collator;
import java.util.Comparator;

import util.AppUtils;

/**
 * Orders items by the date the picture or video was taken (epoch text, getVideoSourceUrl); items
 * without a date go last when ascending, equal dates fall back to timestamp and name.
 */
public final class PictureDateComparator implements Comparator<MyStuffItem> {

    public boolean descending;
    public Collator collator;

    @Override
    public final int compare(MyStuffItem o1, MyStuffItem o2) {
        String d1 = o1.getVideoSourceUrl();
        String d2 = o2.getVideoSourceUrl();
        if (AppUtils.isBlank(d1) && AppUtils.isBlank(d2)) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        if (AppUtils.isBlank(d1)) {
            return descending ? -1 : 1;
        }
        if (AppUtils.isBlank(d2)) {
            return descending ? 1 : -1;
        }
        Long compA = 0L;
        Long compB = 0L;
        try {
            compA = Long.parseLong(d1);
            compB = Long.parseLong(d2);
        } catch (NumberFormatException e) {
            Log.e(PictureDateComparator.class.getName(), e.getMessage());
        }
        int c = compA.compareTo(compB);
        if (c == 0) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        return descending ? c * -1 : c;
    }
}
