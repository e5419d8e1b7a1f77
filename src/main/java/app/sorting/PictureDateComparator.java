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
        Long compA = parseDate(o1.getVideoSourceUrl());
        Long compB = parseDate(o2.getVideoSourceUrl());
        if (compA == null && compB == null) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        if (compA == null) {
            return descending ? -1 : 1;
        }
        if (compB == null) {
            return descending ? 1 : -1;
        }
        int c = compA.compareTo(compB);
        if (c == 0) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        return descending ? c * -1 : c;
    }

    private static Long parseDate(String d) {
        if (AppUtils.isBlank(d)) {
            return null;
        }
        try {
            return Long.parseLong(d);
        } catch (NumberFormatException e) {
            Log.e(PictureDateComparator.class.getName(), e.getMessage());
            return null;
        }
    }
}
