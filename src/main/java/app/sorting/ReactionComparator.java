package app.sorting;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders items by the user's own reaction (ReactionSummary.sortIndex); equal ranks fall back to
 * timestamp and name.
 */
public final class ReactionComparator implements Comparator<MyStuffItem> {

    public boolean descending;
    public Collator collator;

    @Override
    public final int compare(MyStuffItem o1, MyStuffItem o2) {
        int c = ReactionSummary.sortIndex(o1.getReactions()) - ReactionSummary.sortIndex(o2.getReactions());
        if (c == 0) {
            return MyStuffTrackComparator.compareTracks(o1, o2, descending, collator);
        }
        return descending ? c * -1 : c;
    }
}
