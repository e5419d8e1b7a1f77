package app.calendar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger2;

/**
 * Opens the calendar app on a new event that starts at a date picked from an item. A date that
 * can't be read opens the event without a start time; a device without a calendar app is only
 * logged, under the caller's tag.
 */
public final class CalendarEventHelper {

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public void addEvent(Activity activity, String startDate, String tag) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        Long beginTime = parseDate(startDate);
        if (beginTime != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.longValue());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logException(tag + ": no calendar app to add the event to", e);
        }
    }

    /** Milliseconds of the date, read as a date-time or a plain date; null when neither matches. */
    private static Long parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
