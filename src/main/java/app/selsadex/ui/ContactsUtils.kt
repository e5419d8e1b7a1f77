package app.selsadex.ui

import android.content.res.Resources
import formatting.LabelFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helpers for the advanced search's date filters: the label of a filter key and the display form
 * of a stored "yyyy/MM/dd" date.
 */
object ContactsUtils {

    /** The label shown for one filter key, for example "Today" or "Custom date". */
    @JvmStatic
    fun getDateFilterLabel(resources: Resources, key: String): String = LabelFormatter.format(resources, key)

    /**
     * A stored filter date ("2024/03/05") in the short display form ("Mar 05, 2024"); a value that
     * is not such a date is returned unchanged.
     */
    @JvmStatic
    fun parseDateToShortFormat(date: String): String = try {
        val parsed = SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(date)
        if (parsed == null) date else SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(parsed)
    } catch (e: ParseException) {
        date
    }

    /** The date shown in the date picker's fields, in the same form as the filter chips. */
    @JvmStatic
    fun formatDisplayDate(date: String): String = parseDateToShortFormat(date)

    /**
     * Rethrows a checked exception without declaring it; never returns normally.
     */
    @JvmStatic
    fun sneakyThrow(throwable: Throwable) {
        throw throwable
    }
}
