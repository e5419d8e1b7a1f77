/*
 * Extends BaseItemCard with the SourceCardModel values a roll tile binds: author line, subtitle,
 * banner margin, date, pin icon and selection helpers. Most members reuse base values; for
 * example, dateText is timerText and rollVisibility is imageVisibility, so the base rules on
 * images, dates and reactions carry over. Unlike the base class, the constructor requires a
 * non-null UiStyle. placeholderResId, backgroundColor and newBannerMargin are declared final,
 * which fixes them for further subclasses.
 */
package app.folder.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import app.parcel.ActionRequest
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils

open class NewItemCard(
    context: Context,
    item: MyStuffItem,
    parentFolder: Folder2?,
    uiStyle: UiStyle
) : BaseItemCard(context, item, parentFolder, uiStyle), SourceCardModel {
    /**
     * Holds the same reference as the inherited item, so reads through cardItem and through item
     * see one object.
     */
    private val cardItem: MyStuffItem

    init {
        cardItem = item
    }

    override fun getItem(): MyStuffItem {
        return item
    }

    /**
     * Returns non-null text, narrowing the base String? type: a missing source or a blank subtitle
     * gives "".
     */
    override val subtitle: String
        get() {
            val source = cardItem.source
            return if (AppUtils.isBlank(source?.subtitle)) "" else cardItem.source.subtitle
        }

    /**
     * Reads the same label resource as the base class, through resources instead of the context.
     */
    override val newLabel: String
        get() {
            return context.resources.getString(R.string.label_new)
        }


    final override val placeholderResId: Int
        get() {
            return super.placeholderResId
        }

    override val newBanner: Drawable?
        get() {
            return ContextCompat.getDrawable(context, R.drawable.new_banner)
        }

    /**
     * A non-blank authorName is wrapped by the label_wrap_author_by format string; otherwise the
     * result is "".
     */
    override val authorLine: String
        get() {
            val authorName = cardItem.source?.authorName
            return if (AppUtils.isBlank(authorName)) "" else context.getString(
                R.string.label_wrap_author_by,
                authorName
            )
        }

    /**
     * A card whose reactions row shows (tagVisibility is VISIBLE) takes the group-folder bottom
     * margin dimension, and any other card takes the default one, both as pixel sizes.
     * bannerMargin returns this value.
     */
    final override val newBannerMargin: Int
        get() {
            return if (tagVisibility == View.VISIBLE) {
                context.resources.getDimensionPixelSize(R.dimen.list_item_new_banner_bottom_margin_in_group_folder)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.list_item_new_banner_bottom_margin)
            }
        }

    override val subtitleVisibility: Int
        get() {
            return if (cardItem.source == null
                || AppUtils.isBlank(cardItem.source?.subtitle)
            )
                View.GONE else View.VISIBLE
        }

    override val authorVisibility: Int
        get() {
            val check = if (cardItem.source == null
                || AppUtils.isBlank(cardItem.source?.authorName)
            ) View.GONE else View.VISIBLE
            return check
        }


    final override val backgroundColor: Int
        get() {
            return super.backgroundColor
        }

    /**
     * Visible for items that are rolls or authored rolls, and hidden for all other items.
     */
    override val arrowVisibility: Int
        get() = if (cardItem.isRoll || cardItem.isAuthoredRoll) View.VISIBLE else View.GONE

    override val avatarUrl: String?
        get() = uploaderText

    override val avatarVisibility: Int
        get() = authorVisibility

    override val bannerDrawable: Drawable?
        get() = newBanner

    override val bannerMargin: Int
        get() = newBannerMargin

    override val bannerTextColor: Int
        get() = ContextCompat.getColor(context, R.color.white)

    /**
     * The comment count as decimal text; for example, 12 becomes "12".
     */
    override val countText: String
        get() = itemCount.toString()

    /**
     * dateText and dateValue both give timerText: the date the picture was taken in date-taken
     * mode, otherwise createdAt.
     */
    override val dateText: String?
        get() = timerText

    override val dateValue: String?
        get() = timerText

    override val dateVisibility: Int
        get() = timerVisibility

    override val detailText: String
        get() = description

    override val dividerColor: Int
        get() = ContextCompat.getColor(context, R.color.divider)

    // The divider separates the author line from the subtitle when both are shown.
    override val dividerVisibility: Int
        get() = if (authorVisibility == View.VISIBLE && subtitleVisibility == View.VISIBLE) View.VISIBLE else View.GONE

    override val iconVisibility: Int
        get() = if (imageVisibility == View.VISIBLE) View.GONE else View.VISIBLE

    /**
     * Hidden only while the item is a pending upload. moreVisibility mirrors this value.
     */
    override val moreIconVisibility: Int
        get() = if (cardItem.isPendingUpload) View.GONE else View.VISIBLE

    override val moreVisibility: Int
        get() = moreIconVisibility

    override val parentId: Folder2?
        get() = parentFolder

    override val sourceFolderToken: Folder2?
        get() = parentFolder

    /**
     * The item's own icon resource is returned only when the pin icon shows, that is, for pinned
     * or downloaded items; otherwise the result is 0.
     */
    override val pinIconResId: Int
        get() = if (pinIconVisibility == View.VISIBLE) cardItem.iconResourceForItem else 0

    override val pinIconVisibility: Int
        get() = if (cardItem.isPinned || cardItem.isDownloaded) View.VISIBLE else View.GONE

    override val pinVisibility: Int
        get() = pinIconVisibility

    /**
     * reactionCount as decimal text.
     */
    override val reactionCountText: String
        get() = cardItem.reactionCount.toString()

    override val reactionsLayoutVisibility: Int
        get() = tagVisibility

    override val rollImageInfo: ImageInfo?
        get() = cardItem.imageInfo

    override val rollImagesVisibility: Int
        get() = imageVisibility

    override val rollVisibility: Int
        get() = imageVisibility

    /**
     * The same value as imageVisibility, which makes it the inverse of iconVisibility.
     */
    override val secondaryIconVisibility: Int
        get() = if (imageVisibility == View.VISIBLE) View.VISIBLE else View.GONE

    /**
     * The thumbnail follows the timer's visibility, not the image's.
     */
    override val thumbnailVisibility: Int
        get() = timerVisibility

    /**
     * Always createdAt, unlike dateText, which switches to the date taken in date-taken mode.
     */
    override val timeDisplayText: String?
        get() = cardItem.createdAt

    override val title: String
        get() = name

    override val titleText: String
        get() = name

    override val titleVisibility: Int
        get() = nameVisibility

    // Documents name their file extension, other cards their subtitle.
    override val typeText: String
        get() = if (cardItem.isDocumentFile) (cardItem.fileExtension ?: "").uppercase() else subtitle

    override val typeVisibility: Int
        get() = if (AppUtils.isBlank(typeText)) View.GONE else View.VISIBLE

    override fun getContentAlpha(selectionCount: Int, actionRequest: ActionRequest?): Float {
        return getAlpha(selectionCount, actionRequest)
    }

    /**
     * Any selection hides the footer; with nothing selected, the base footer rule decides.
     * Example: selectionCount 2 gives GONE even for a link card.
     */
    override fun getFooterVisibility(selectionCount: Int): Int {
        return if (selectionCount > 0) View.GONE else footerVisibility
    }

    /**
     * The icon frame is visible only while nothing is selected, the reverse of the check box.
     */
    override fun getIconFrameVisibility(selectionCount: Int): Int {
        return if (selectionCount > 0) View.GONE else View.VISIBLE
    }

    override fun getSelectionVisibility(selectionCount: Int): Int {
        return getCheckBoxVisibility(selectionCount)
    }

    /**
     * Both forward the selection count to isEnabledAt, which is true for any value unless a
     * subclass overrides it.
     */
    override fun isInteractionEnabled(selectionCount: Int): Boolean {
        return isEnabledAt(selectionCount)
    }

    override fun isItemEnabled(selectionCount: Int): Boolean {
        return isEnabledAt(selectionCount)
    }
}
