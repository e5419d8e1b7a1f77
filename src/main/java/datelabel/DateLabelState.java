/*
 * Holds a timestamp and four flags, compared by timestamp alone, plus a static helper that
 * replaces a relative day word in a label with a formatted calendar date.
 */
package datelabel;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Only timestamp takes part in equals and hashCode; the flags are ignored.
 */
public final class DateLabelState  {

    public long timestamp;
    public boolean isFavorite;
    public boolean isSynced;
    public boolean isShared;
    public boolean isArchived;

    /**
     * todayLabel is checked before yesterdayLabel. The matched word is removed wherever a space
     * follows it, and the date is put in front, formatted with the default locale and time zone.
     * For example, "Today 9:30" with todayLabel "Today" gives the current date, a space, then
     * "9:30". A label containing neither word comes back unchanged.
     */
    public static String formatDateLabel(@NonNull String label,
                                         @NonNull String todayLabel,
                                         @NonNull String yesterdayLabel) {
        if (label.contains(todayLabel)) {
            String subText = label.replace(todayLabel + " ", "");
            SimpleDateFormat newDateFormat = new SimpleDateFormat("MMM d, yyyy");
            String today = newDateFormat.format(new Date());
            return today + " " + subText;
        } else if (label.contains(yesterdayLabel)) {
            String subText = label.replace(yesterdayLabel + " ", "");
            SimpleDateFormat newDateFormat = new SimpleDateFormat("MMM d, yyyy");
            Calendar calendar = Calendar.getInstance();
            // Going back a day through Calendar handles month and year boundaries.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String yesterday = newDateFormat.format(calendar.getTime());
            return yesterday + " " + subText;
        } else {
            return label;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DateLabelState that = (DateLabelState) o;

        return timestamp == that.timestamp;
    }

    @Override
    public final int hashCode() {
        // Gives the same result as Long.hashCode(timestamp), folding the high 32 bits into the low
        // 32, and agrees with equals.
        return (int) (timestamp ^ (timestamp >>> 32));
    }
}
