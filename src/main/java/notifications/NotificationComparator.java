/*
 * Sorts notifications by a timestamp string parsed as a long, using createdAt or, when that is
 * blank, newestCreatedAt. Two blank stamps compare equal. A pair where either value cannot be
 * parsed compares as 0 after the error is logged.
 */
package notifications;

import android.util.Log;

import java.util.Comparator;

import util.AppUtils;

// Newest first; entries without a timestamp go last.
public final class NotificationComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        String createdAt1 = AppUtils.isNotBlank(((Notification2) obj1).getCreatedAt()) ? ((Notification2) obj1).getCreatedAt() : ((Notification2) obj1).getNewestCreatedAt();
        String createdAt2 = AppUtils.isNotBlank(((Notification2) obj2).getCreatedAt()) ? ((Notification2) obj2).getCreatedAt() : ((Notification2) obj2).getNewestCreatedAt();
        if (AppUtils.isBlank(createdAt1) && AppUtils.isBlank(createdAt2)) {
            return 0;
        }
        if (AppUtils.isBlank(createdAt1)) {
            return 1;
        }
        if (AppUtils.isBlank(createdAt2)) {
            return -1;
        }
        try {
            Long valueOf1 = Long.parseLong(createdAt1);
            Long valueOf2 = Long.parseLong(createdAt2);
            // The arguments are swapped to sort in descending order. Stamps "100" and "200" give
            // 200.compareTo(100) = 1, so the "200" entry sorts first.
            return valueOf2.compareTo(valueOf1);
        } catch (NumberFormatException e) {
            if (e.getMessage() != null) {
                Log.e("wg.d", e.getMessage());
            }
            return 0;
        }
    }
}
