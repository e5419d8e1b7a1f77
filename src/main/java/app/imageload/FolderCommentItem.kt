/*
 * Turns a Folder2 into the display values of a search card, recomputing each one from the folder,
 * two layout flags and the context's resources on every read. The visibility properties depend on
 * each other: the description row depends on the name and collection rows, and the collection row
 * depends on the name row. The compact flag hides the trash footer and makes the separator
 * invisible. The expanded flag switches between two rules for the collection row.
 */
package app.imageload

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import app.sorting.Highlights

/**
 * isCompact and isExpanded are fixed here, so a change of layout mode needs a new instance.
 */
class FolderCommentItem(private val context: Context, private val folder: Folder2, private val specialFoldersInfo: SpecialFoldersInfo, private val isCompact: Boolean, private val isExpanded: Boolean) : CardItem {
    override val viewType: Int
        get() = View.GONE
    override val description: String
        get() = if (TextUtils.isEmpty(folder.description)) "" else folder.description
    override val title: String
        get() = if (TextUtils.isEmpty(folder.name)) "" else folder.name
    /**
     * Pinning follows the folder's organization-root flag, nothing else.
     */
    override val isPinned: Boolean
        get() = folder.isOrganizationRoot
    /**
     * Either full control or viewer permission is enough to expand.
     */
    override val isExpandable: Boolean
        get() = folder.hasFullControl() || folder.hasViewerPermission()
    override val secondaryText: String
        get() = ""
    override val nameVisibility: Int
        get() = if (!TextUtils.isEmpty(folder.name)) View.VISIBLE else View.GONE
    override val collectionVisibility: Int
        get() {
            if (isExpanded) {
                // Expanded cards show the collection row only for a described folder
                // that has no name or has highlighted collections or mentions
                if (!TextUtils.isEmpty(folder!!.description)) {
                    // A described folder with no name always shows the collection row, whatever
                    // its highlights.
                    if (nameVisibility == View.GONE) {
                        return View.VISIBLE
                    }
                    val highlights: Highlights? = folder!!.highlights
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
            } else {
                // Collapsed cards always show the collection row, which keeps
                // descriptionVisibility GONE.
                return View.VISIBLE
            }
        }
    /**
     * Since a described nameless folder shows the collection row, this is VISIBLE only for an
     * expanded card whose name and description are both empty. In that case the description text
     * is "".
     */
    override val descriptionVisibility: Int
        get() = if (nameVisibility == View.GONE && collectionVisibility == View.GONE) View.VISIBLE else View.GONE
    /**
     * Reads a dimension resource as whole pixels, using the "other labels" size rather than the
     * description size that the other card types use.
     */
    override val descriptionTextSize: Int
        get() = context.getResources().getDimensionPixelSize(R.dimen.search_card_item_other_labels_text_size)
    override val previewVisibility: Int
        get() = View.GONE
    override val source: Any
        get() = folder!!
    override val footerVisibility: Int
        get() = if ((specialFoldersInfo.isTrashFolder(folder) || folder.isTrashedOrInAncestor(specialFoldersInfo))
                && !isCompact) View.VISIBLE else View.GONE
    /**
     * INVISIBLE, not GONE, so compact rows keep the separator's layout space.
     */
    override val separatorVisibility: Int
        get() = if (isCompact) View.INVISIBLE else View.VISIBLE
    override val badgeVisibility: Int
        get() = if (folder.isGroupFolder) View.VISIBLE else View.GONE
    override val subtitle: String
        get() = ""
    override val checklist: Highlights?
        get() = folder!!.highlights
    override val rowColor: Int
        get() = ContextCompat.getColor(context, R.color.table_row)
    override val tags: List<String?>?
        get() = null
    override val linkColor: Int
        get() = ContextCompat.getColor(context, R.color.link)
}
