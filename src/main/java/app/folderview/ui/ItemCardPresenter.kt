/*
 * Supplies the display decisions for one item card in a folder view, computing visibility, alpha,
 * text and date values from the item and its optional parent folder. Recent and favorites folders
 * form one mode: sharing and the item's folder name show, while text, lock and count are hidden;
 * other folders defer to the base card. Index getters treat index 1, and index 2 when the item's
 * legacyFlag is set, as one group. Nothing is cached, so each getter recomputes from the current
 * item and folder.
 */
package app.folderview.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import app.folder.items.BaseItemCard
import app.parcel.ActionRequest
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import org.joda.time.DateTime as DateHelper
import org.joda.time.DateTimeZone as DateZone
import org.joda.time.format.DateTimeFormat

class ItemCardPresenter(
    context: Context,
    item: MyStuffItem,
    parentFolder: Folder2?,
    uiStyle: UiStyle?
) : BaseItemCard(context, item, parentFolder, uiStyle) {

    /**
     * A null parent folder hides sharing.
     */
    override val shareVisibility: Int get() {
        return if (
            (parentFolder?.isRecentFolder() == true) ||
            (parentFolder?.isFavoritesFolder() == true)
        ) View.VISIBLE
        else View.GONE
    }

    override fun getAlpha(index: Int, request: ActionRequest?): Float {
        // Any non-null request dims every index; without one, only index 2 of a legacyFlag item is
        // dimmed.
        return if (request != null || (index == 2  && item.legacyFlag)) {
            val typedV = TypedValue()
            // Passing true resolves resource references so getFloat reads the final float value.
            context.resources.getValue(R.dimen.item_card_dragging_alpha_value ,typedV, true)
            typedV.getFloat()
        } else 1.0F
    }

    override val textVisibility: Int get() {
        return if (parentFolder?.isRecentFolder() == true  ||
            parentFolder?.isFavoritesFolder() == true) View.GONE else
            super.textVisibility
    }

    override fun getLabelVisibilityAt(index: Int): Int {
        return if ((index == 2 && item.legacyFlag) || index == 1 ) View.VISIBLE else View.GONE
    }

    override val lockVisibility: Int get() {
        return if (parentFolder?.isRecentFolder() == true  ||
            parentFolder?.isFavoritesFolder() == true) View.GONE else
            super.lockVisibility
    }

    override val childPreviewText: String? get() {
        return  item.token
    }

    override val headerVisibility: Int get() {
        return if((item.tags?.isNotEmpty() == true)) View.VISIBLE else View.GONE
    }

    override fun getIconVisibilityAt(index: Int): Int {
        // Hides icons at the same indexes where labels show, and hides every icon while the item
        // is pending upload.
        return if (((index == 2 && item.legacyFlag) || index == 1 || item.isPendingUpload)) View.GONE
        else View.VISIBLE
    }

    override val menuVisibility: Int get() {
        return View.GONE
    }

    override val progressVisibility: Int get() {
        return View.VISIBLE
    }

    override fun getColumnSpan(index: Int, request: ActionRequest?): Int {
        return if (index == 2 && request?.canSave == true) View.VISIBLE
        else View.GONE
    }

    override fun isEnabledAt(index: Int): Boolean {
        // Only index 0 is enabled; every other index, negatives included, returns false.
        return index == 0
    }

    override val createdAt: String? get() {
        // Returned unchanged as an empty string when there is no parent folder, or when sorting by
        // picture-taken date and that date is blank.
        var date: String? = ""
        item.let {
            parentFolder?.let {
                // The shown date follows the folder's sort order
                if (parentFolder!!.getSortBy().equals("date_picture_taken")) {
                    if (item.getDatePictureTaken().isNotEmpty()) {
                        // The stored value is parsed as epoch milliseconds and printed in UTC, so
                        // "0" gives "Jan 1, 1970"; a non-numeric value throws
                        // NumberFormatException.
                        date = DateTimeFormat.forPattern("MMM d, yyyy").print(DateHelper(java.lang.Long.parseLong(item.getDatePictureTaken()), DateZone.UTC))
                    }
                }
                else if (parentFolder!!.getSortBy().equals("updated_at")) {
                    // Updated and created values are returned as stored, without formatting.
                    date = item.getUpdatedAt()
                } else date = item.getCreatedAt()
            }
        }
        return date
    }

    override val tagVisibility: Int get() {
        // Requires a group folder, an item outside the trash and at least one reaction; a null
        // reactions object hides the tag.
        return if (parentFolder?.isGroupFolder() == true &&
            parentFolder?.isGroupFolder() == true &&
            !item.isInTrash() &&
            item.getReactions()?.getReactionList()?.isNotEmpty() == true
        ) View.VISIBLE else View.GONE
    }

    override val folderName: String? get() {
        return if (parentFolder?.isRecentFolder() == true || parentFolder?.isFavoritesFolder() == true) {
            item.folderName
        } else ""
    }

    override fun getTags(): List<String>? {
        return item.getTags()
    }

    override val timeStampVisibility: Int get() {
        // When the date-taken field is in use but the item has none, the timestamp is hidden.
        return if (isDateTakenVisible && item.getDatePictureTaken().isEmpty()) {
            View.GONE
        } else super.timeStampVisibility
    }

    override val countVisibility: Int get() {
        return if (parentFolder?.isRecentFolder() == true  ||
            parentFolder?.isFavoritesFolder() == true) View.GONE else
            super.countVisibility
    }
}
