package formatting

import android.content.res.Resources
import com.tallatia.tallatia.R

/**
 * Turns the advanced search's filter keys, joined with ", " (for example "key_today" or the custom
 * range's "key_start_date, key_end_date"), into the text shown for the chosen filters.
 */
object LabelFormatter {

    @JvmStatic
    fun format(resources: Resources, label: String?): String {
        if (label.isNullOrEmpty()) {
            return resources.getString(R.string.label_activity_item_info_none)
        }
        return label.split(", ")
            .map { key -> labelFor(resources, key) }
            .distinct()
            .joinToString(", ")
    }

    private fun labelFor(resources: Resources, key: String): String = when (key) {
        "key_today" -> resources.getString(R.string.label_today)
        "key_yesterday" -> resources.getString(R.string.label_yesterday)
        "key_past_7_Days" -> resources.getString(R.string.label_past_7_days)
        "key_past_14_Days" -> resources.getString(R.string.label_past_14_days)
        "key_past_30_days" -> resources.getString(R.string.label_past_30_days)
        "key_start_date", "key_end_date" -> resources.getString(R.string.label_custom_date)
        else -> key
    }
}
