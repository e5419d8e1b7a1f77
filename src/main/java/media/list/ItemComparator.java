/*
 * Orders Member objects so that unpinned members come first, sorted case-insensitively by display
 * name, and pinned members follow, ordered by a number held in their user token.
 */
package media.list;

import com.tallatia.tallatia.mystuff.data.Member;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object other) {
        Member member1 = (Member) obj;
        Member member2 = (Member) other;
        boolean pinned = member1.pinned;
        if (pinned && member2.pinned) {
            String[] values = member2.getUserToken().split(" ");
            String[] values2 = member1.getUserToken().split(" ");
            // Each token must have at least two space-separated parts; the second is parsed and
            // truncated to int, and member2 minus member1 gives descending order, e.g. "x 3.7"
            // against "y 1.2" yields 1 - 3 = -2, so member1 comes first.
            return (int) Float.parseFloat(values[1]) - (int) Float.parseFloat(values2[1]);
        }
        boolean pinned2 = member2.pinned;
        // Reached with exactly one member pinned; that member sorts after the other.
        if (pinned || pinned2) {
            if (pinned) {
                return 1;
            }
            if (pinned2) {
                return -1;
            }
        }
        return member1.getDisplayName().toLowerCase().compareTo(member2.getDisplayName().toLowerCase());
    }
}
