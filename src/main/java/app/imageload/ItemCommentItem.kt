/*
 * Turns a MyStuffItem into search card values. Link items and checklists are the special cases. A
 * link item whose URL yields a host name gets that host as subtitle and shows the preview. A
 * checklist with at least one task gets a completed-of-total summary, shows the preview and uses
 * the title color for links. The private hasChecklistTasks check gates all three checklist
 * branches, so they switch on and off together.
 */
package app.imageload

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.sorting.Highlights
import util.AppUtils

class ItemCommentItem(private val context: Context, private val item: MyStuffItem, private val isCompactItem: Boolean) : CardItem {
    override val viewType: Int
        get() {
            // Hidden only when there are no highlights or their tag list is empty
            val highlights: Highlights? = item.getHighlights()
            if (highlights != null) {
                val tags: List<String?>? = highlights.getTags()
                return if (tags == null || tags.isEmpty()) View.GONE else View.VISIBLE
            }
            return View.GONE
        }
    /**
     * TextUtils.isEmpty treats null and "" alike, so both become ""; any other text is trimmed.
     */
    override val description: String
        get() = if (TextUtils.isEmpty(item.getDescription())) "" else item.getDescription().trim()
    override val title: String
        get() = if (TextUtils.isEmpty(item.getName())) "" else item.getName().trim()
    override val isPinned: Boolean
        get() = false
    override val isExpandable: Boolean
        get() = false
    override val secondaryText: String
        get() = ""
    override val nameVisibility: Int
        get() = if (!TextUtils.isEmpty(item.getName())) View.VISIBLE else View.GONE
    override val collectionVisibility: Int
        get() {
            val highlights: Highlights? = item.getHighlights()
            val collections: Collection<*>? = if (highlights != null) highlights.getCollections() else null
            return if (collections != null && !collections.isEmpty()) View.VISIBLE else View.GONE
        }
    /**
     * Link items never show the description row, even when the name and collection rows are both
     * hidden.
     */
    override val descriptionVisibility: Int
        get() = if (!item.isLinkItem() && nameVisibility == View.GONE && collectionVisibility == View.GONE) View.VISIBLE else View.GONE
    override val descriptionTextSize: Int
        get() = context.getResources().getDimensionPixelSize(R.dimen.search_card_item_text_size_description)
    override val previewVisibility: Int
        get() {
            val source = item.getSource()
            if (item.isLinkItem() && source != null) {
                // The same host check runs in subtitle, so for link items the preview shows
                // exactly when the subtitle holds a host.
                val ident: String = AppUtils.getHostName(source.getUrl())
                if (ident.length > 0) {
                    return View.VISIBLE
                }
            }
            // A checklist needs a positive total task count. An empty checklist shows no preview.
            if (item.isChecklist() && hasChecklistTasks(item)) {
                return View.VISIBLE
            }
            return View.GONE
        }
    override val source: Any
        get() = item
    override val footerVisibility: Int
        get() = if (item.isInTrash() && !isCompactItem) View.VISIBLE else View.GONE
    /**
     * GONE removes the separator's space entirely on compact rows.
     */
    override val separatorVisibility: Int
        get() = if (isCompactItem) View.GONE else View.VISIBLE
    override val badgeVisibility: Int
        get() = View.GONE
    /**
     * The branches are exclusive: a link item with an empty host returns "" without the checklist
     * check. Example: a checklist with 3 of 5 tasks done formats label_checklist_task_summary with
     * 3 and 5.
     */
    override val subtitle: String
        get() {
            val source = item.getSource()
            if (item.isLinkItem() && source != null) {
                val ident: String = AppUtils.getHostName(source.getUrl())
                return if (ident.length > 0) ident else ""
            } else if (item.isChecklist() && hasChecklistTasks(item)) {
                // hasChecklistTasks has just confirmed that the source and its checklist info are
                // non-null, and these calls rely on that order.
                val checklistInfo = item.getSource().getChecklistInfo()
                val completedTaskCount: Int = checklistInfo.getCompletedTaskCount()
                val totalTaskCount: Int = checklistInfo.totalTaskCount
                return context.getString(R.string.label_checklist_task_summary, completedTaskCount, totalTaskCount)
            }
            return ""
        }
    override val checklist: Highlights?
        get() = item.getHighlights()
    override val rowColor: Int
        get() = ContextCompat.getColor(context, R.color.table_row)
    override val tags: List<String?>?
        get() {
            val highlights: Highlights? = item.getHighlights()
            // Null when the item has no highlights, otherwise whatever list they hold, which may
            // itself be null.
            return highlights?.getTags()
        }
    /**
     * Checklists with tasks use the title color, and everything else uses the link color.
     */
    override val linkColor: Int
        get() = if (item.isChecklist() && hasChecklistTasks(item)) ContextCompat.getColor(context, R.color.text_title) else ContextCompat.getColor(context, R.color.link)

    companion object {
        // True only when the source, its checklist info and a total above zero are all present. A
        // zero total counts as no tasks.
        private fun hasChecklistTasks(item: MyStuffItem): Boolean {
            val source = item.getSource()
            return source != null && source.getChecklistInfo() != null && source.getChecklistInfo().totalTaskCount > 0
        }
    }
}
