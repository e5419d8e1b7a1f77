package app.calendar

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * "Add to calendar": an insert-event intent for the calendar app, titled with the item or folder
 * and carrying its link. Null when there is nothing to put in the event.
 */
object CalendarIntents {
    @JvmStatic
    fun createItemIntent(context: Context?, item: MyStuffItem?): Intent? {
        if (context == null || item == null) {
            return null
        }
        val title = item.displayTitle ?: item.name ?: return null
        val link = item.landingPageUrl ?: item.sourceUrl
        return insertEvent(title, item.description, link)
    }

    @JvmStatic
    fun createFolderIntent(context: Context?, folder: Folder2?): Intent? {
        if (context == null || folder == null) {
            return null
        }
        val title = folder.name ?: return null
        return insertEvent(title, null, folder.shareToken)
    }

    private fun insertEvent(title: String, description: String?, link: String?): Intent {
        val details = listOfNotNull(description?.takeIf { it.isNotBlank() }, link?.takeIf { it.isNotBlank() })
            .joinToString("\n\n")
        return Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, details)
    }
}
