/*
 * Turns a Wrap into search card values. It has no layout flags, so the separator always shows and
 * the footer depends only on the trash state. Its collection rule matches an expanded folder card:
 * it needs a description, and then either no name, highlighted collections or mentions. The
 * description row then fills in only when nothing else can show.
 */
package app.imageload

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Wrap
import app.sorting.Highlights

class RollCommentItem(private val context: Context, private val roll: Wrap) : CardItem {
    override val viewType: Int
        get() = View.GONE
    override val description: String
        get() = if (TextUtils.isEmpty(roll.getDescription())) "" else roll.getDescription().trim()
    override val title: String
        get() = if (TextUtils.isEmpty(roll.getName())) "" else roll.getName().trim()
    override val isPinned: Boolean
        get() = false
    override val isExpandable: Boolean
        get() = false
    /**
     * The wrap's own subtitle goes out as secondary text. The subtitle property itself always
     * stays "".
     */
    override val secondaryText: String
        get() = if (TextUtils.isEmpty(roll.getSubtitle())) "" else roll.getSubtitle()
    override val nameVisibility: Int
        get() = if (!TextUtils.isEmpty(roll.getName())) View.VISIBLE else View.GONE
    override val collectionVisibility: Int
        get() {
            // An empty description always hides the collection row. Example: name "A", description
            // "d", and highlights with only mentions gives VISIBLE.
            if (!TextUtils.isEmpty(roll.getDescription())) {
                if (nameVisibility == View.GONE) {
                    return View.VISIBLE
                }
                val highlights: Highlights? = roll.getHighlights()
                if (highlights != null) {
                    val collections: Collection<*>? = highlights.getCollections()
                    if (collections != null && !collections.isEmpty()) {
                        return View.VISIBLE
                    }
                }
                if (highlights != null) {
                    val mentions: Collection<*>? = highlights.getMentions()
                    if (mentions != null && !mentions.isEmpty()) {
                        return View.VISIBLE
                    }
                }
            }
            return View.GONE
        }
    /**
     * Because a described nameless wrap already shows the collection row, this is VISIBLE only
     * when the name and description are both empty.
     */
    override val descriptionVisibility: Int
        get() = if (nameVisibility == View.GONE && collectionVisibility == View.GONE) View.VISIBLE else View.GONE
    override val descriptionTextSize: Int
        get() = context.getResources().getDimensionPixelSize(R.dimen.search_card_item_text_size_description)
    override val previewVisibility: Int
        get() = View.GONE
    override val source: Any
        get() = roll
    /**
     * Unlike folders and items, the trash footer shows whatever the layout.
     */
    override val footerVisibility: Int
        get() = if (roll.isInTrash) View.VISIBLE else View.GONE
    override val separatorVisibility: Int
        get() = View.VISIBLE
    override val badgeVisibility: Int
        get() = View.GONE
    override val subtitle: String
        get() = ""
    override val checklist: Highlights?
        get() = roll.getHighlights()
    override val rowColor: Int
        get() = ContextCompat.getColor(context, R.color.table_row)
    override val tags: List<String?>?
        get() = null
    override val linkColor: Int
        get() = ContextCompat.getColor(context, R.color.link)
}
