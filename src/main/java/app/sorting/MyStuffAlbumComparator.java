/*
 * Orders MyStuffItems by creator username in mode 0. In any other mode it casts items to Wrap and
 * orders them by name, then createdAt. In mode 0, ties and pairs where neither side has a creator
 * or a username go to MyStuffTrackComparator.compareTracks, which applies descending itself; other
 * results are negated when descending. Missing creators, blank usernames and null names sort last
 * ascending and first descending. At SECONDARY strength, names that differ only in case compare
 * equal.
 */
package app.sorting;

import android.util.Log;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.text.Collator;
import java.util.Comparator;

import util.AppUtils;

public final class MyStuffAlbumComparator implements Comparator {

    public final int mode;
    public final boolean descending;
    public final Collator collator;

    public MyStuffAlbumComparator(int mode, boolean descending) {
        this.mode = mode;
        this.descending = descending;
        collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);

    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0: {
                MyStuffItem o1 = (MyStuffItem) left;
                MyStuffItem o2 = (MyStuffItem) right;
                // A null item on either side makes the pair equal.
                if (o1 != null && o2 != null) {
                    if(o1.getCreatorInfo() == null && o2.getCreatorInfo() == null){
                        return MyStuffTrackComparator.compareTracks(o1, o2 , descending, collator);
                    }
                    if(o1.getCreatorInfo() == null) {
                        return descending ? -1:1;
                    }
                    if(o2.getCreatorInfo() == null) {
                        return descending ? 1:-1;
                    }

                    if(AppUtils.isBlank(o1.getCreatorInfo().getUsername()) && AppUtils.isBlank(o2.getCreatorInfo().getUsername())) {
                        return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
                    }
                    if(AppUtils.isBlank(o1.getCreatorInfo().getUsername())){
                        return descending?-1:1;
                    }
                    if(AppUtils.isBlank(o2.getCreatorInfo().getUsername())){
                        return descending?1:-1;
                    }

                    int c = collator.compare(o1.getCreatorInfo().getUsername(), o2.getCreatorInfo().getUsername());
                    if (c == 0)
                        return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
                    return descending?c*-1:c;
                }
                return 0;
            }
            default: {
                MyStuffItem o1 = (Wrap) left;
                MyStuffItem o2 = (Wrap) right;
                // Unlike mode 0, only the names are null-checked here, not the items themselves.
                if (null == o1.getName() && null == o2.getName()) {
                    return 0;
                }

                if (null == o1.getName()) {
                    return descending?-1:1;
                }
                if (null == o2.getName()) {
                    return descending?1:-1;
                }

                int c = collator.compare(o1.getName(), o2.getName());
                if (c == 0) {
                    //break ties by timestamp
                    Long compA = 0L;
                    Long compB = 0L;

                    // Both values are parsed in one try, so if either fails the pair is equal
                    // rather than ordered by the value that did parse.
                    try {
                        compA = Long.parseLong(o1.getCreatedAt());
                        compB = Long.parseLong(o2.getCreatedAt());
                    } catch (NumberFormatException e) {
                        Log.e(MyStuffAlbumComparator.class.getName(), e.getMessage());
                        return 0;
                    }
                    c = compA.compareTo(compB);
                }

                return descending ? c * -1 : c;
            }
        }
    }

}
