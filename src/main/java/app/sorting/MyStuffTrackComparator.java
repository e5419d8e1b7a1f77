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

    /**
     * Orders by parsed timestamp, then name; missing timestamps go last when ascending.
     */
    public static int compareTracks(MyStuffItem o1, MyStuffItem o2, boolean descending, @NonNull
            Collator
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
            Log.e(MyStuffTrackComparator.class.getName(), e.getMessage());
        }

        int c = compA.compareTo(compB);
        if (c == 0)
            c = collator.compare(o1.getName(), o2.getName());
        return descending ? c * -1 : c;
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
                    // Equal item counts fall back to timestamp and name.
                    if (o1.getItemCount() == o2.getItemCount()) {
                        return ModelSortComparator.compareModels(o1, o2, descending, collator);
                    }
                    // Subtraction can overflow only for counts far apart near the int limits.
                    int c = o1.getItemCount() - o2.getItemCount();
                    return descending ? c * -1 : c;
                }
                return 0;
            }
        }
    }

}
