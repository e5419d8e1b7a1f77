/*
 * Turns one MyStuffItem and the folder it is shown in into the values a card view binds: texts,
 * drawables, resource ids and View visibility constants. Each getter recomputes its value from
 * item, parentFolder, uiStyle and context on every read, so nothing is cached and a changed item
 * shows on the next bind. Many members are aliases of a few core ones. imageVisibility,
 * countVisibility, tagVisibility, sourceUrl, pinnedVisibility and isDateTakenVisible feed most of
 * the others, so changing one of those moves every view that follows it. Members marked final keep
 * their behavior fixed for subclasses such as NewItemCard.
 */
package app.folder.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import app.parcel.ActionRequest
import app.sorting.Highlights
import app.ui.util.ColorResolver
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.ItemType
import util.AppUtils

/**
 * The constructor values are the only state. A null parentFolder fails every "== true" check, so
 * shareVisibility and folderBadgeVisibility are GONE. A null uiStyle takes the more colorful
 * background color and the white card background.
 */
open class BaseItemCard(
    @JvmField val context: Context, @JvmField val item: MyStuffItem,
    override val parentFolder: Folder2?, val uiStyle: UiStyle?
) : FullCardModel {

    override val creatorName: String
        get() {
            // Falls back to a fixed string resource when the creator info or its username is null
            // or blank.
            return if (AppUtils.isNotBlank(item.creatorInfo?.username)) {
                item.creatorInfo.username
            } else {
                context.getString(R.string.reactions_former_user_name)
            }
        }

    /**
     * Always true here. getCheckBoxVisibility reads this flag, so a subclass that returns false
     * keeps its check box hidden during selection.
     */
    override val isSelectable: Boolean
        get() {
            return true
        }

    override val overlayVisibility: Int
        get() {
            return View.GONE
        }

    override val sourceUrl: String
        get() {
            // Only link and YouTube items have a source host, and for them the host name of
            // source.url is returned. linkText, footer, linkVisibility and footerIconVisibility
            // all reuse it. Other items give "", which hides those views.
            return if (item.isLinkItem || item.isYoutubeLink) {
                AppUtils.getHostName(item.source.url)
            } else ""
        }

    override val maxLines: Int
        get() {
            getItem().isLongNote
            // Notes get five lines of text and every other item gets two. descriptionMaxLines
            // returns this value.
            return if (getItem().isNote) 5 else 2

        }

    override val shareVisibility: Int
        get() {
            // Visible only inside the recent or favorites folder, and a null parentFolder counts
            // as neither. sourceVisibility and moveLabelVisibility also require this to be
            // VISIBLE.
            return if (parentFolder?.isRecentFolder == true
                || parentFolder?.isFavoritesFolder == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    override val editVisibility: Int
        get() {
            // Both conditions are needed: a favorite item that sits in the trash keeps the edit
            // view hidden.
            return if (item.isFavorite && !item.isInTrash)
            {
                View.VISIBLE
            } else View.GONE
        }


    /**
     * Full opacity for every position and request. getCardAlpha and NewItemCard.getContentAlpha
     * both pass through here, so overriding this one method changes all of them.
     */
    override fun getAlpha(position: Int, actionRequest: ActionRequest?): Float {
        return 1F
    }

    override val newLabel: String
        get() {
            return context.getString(R.string.label_new)
        }

    override val menuVisibility: Int
        get() {
            return View.GONE
        }

    override val pinnedVisibility: Int
        get() {
            // Example items never get the marker, even when just created. bannerVisibility returns
            // this same value.
            return if (item.isRecentlyCreated && !item.isExampleEntity) {
                View.VISIBLE
            } else View.GONE
        }


    override val uploaderText: String?
        get() {
            return if (item.creatorInfo != null) {
                // Uses the creator's local thumbnail when the folder is an offline copy or the
                // item is downloaded or pinned, and the remote avatar thumbnail otherwise. An item
                // with no creator info gives "". creatorImageUrl, sourceIconUrl and
                // NewItemCard.avatarUrl all return this value.
                if (parentFolder?.offlineCopy == true || item.downloaded || item.pinned) {
                    item.creatorInfo.localThumbUrl
                } else {
                    item.creatorInfo.avatarThumbUrl
                }
            } else ""
        }


    override val placeholderResId: Int
        get() {
            // Maps each item type to its placeholder drawable, with FOLDER and ROLL sharing one.
            // Any type not listed yields 0, meaning no placeholder, and badgeVisibility treats 0
            // as no type badge.
            return when (getItem().itemType) {
                ItemType.LINK -> R.drawable.placeholder_link
                ItemType.NOTE -> R.drawable.placeholder_note
                ItemType.IMAGE -> R.drawable.placeholder_image
                ItemType.OTHER_DOCUMENT -> R.drawable.placeholder_generic
                ItemType.PDF -> R.drawable.placeholder_pdf
                ItemType.WORD -> R.drawable.placeholder_word
                ItemType.EXCEL -> R.drawable.placeholder_excel
                ItemType.POWERPOINT -> R.drawable.placeholder_powerpoint
                ItemType.VIDEO -> R.drawable.placeholder_video
                ItemType.AUDIO -> R.drawable.placeholder_audio
                ItemType.FOLDER, ItemType.ROLL -> R.drawable.placeholder_rolls
                ItemType.CHECKLIST -> R.drawable.placeholder_checklist
                else -> 0
            }
        }

    override val textVisibility: Int
        get() {
            // Pending and trashed items never show the text. Otherwise a non-empty own reaction
            // always shows it. Without one, the text is hidden in group-folder-admin folders, in
            // offline copies and for pinned items. Example: a pinned item with no own reaction
            // gives GONE, and the same item with a reaction gives VISIBLE.
            return if (item.isPendingUpload || item.isInTrash) {
                View.GONE
            } else {
                val hasComment = (item.reactions?.ownReaction?.isNotEmpty() ?: false)
                if (!hasComment) {
                    if (parentFolder?.isGroupFolderAdmin == true || parentFolder?.offlineCopy == true || item.pinned) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.VISIBLE
                }
            }
        }

    final override val footerVisibility: Int
        get() {
            // Hidden while the item is uploading, when an image is shown, or for long notes.
            // bottomBarVisibility uses the identical three conditions.
            return if (item.isPendingUpload || imageVisibility == View.VISIBLE || getItem().isLongNote) View.GONE else View.VISIBLE
        }

    override fun getLabelVisibilityAt(index: Int): Int {
        return View.GONE
    }

    /**
     * Notes always get their own background. Other items get no background (null) when uiStyle
     * reports a dark theme, or a light theme with the less colorful option. Every other case,
     * including a null uiStyle where both checks fail, gets the white card drawable. cardStyle
     * turns this result into a resource id.
     */
    final override fun getCardBackground(context: Context): Drawable? {
        return when (item.itemType) {
            ItemType.NOTE -> ContextCompat.getDrawable(context, R.drawable.background_note_item_card)
            else -> {
                if ((uiStyle?.isDarkThemeEnabled(context) == true) ||
                    ((uiStyle?.isDarkThemeEnabled(context) == false)
                            && uiStyle?.isLessColorful == true)
                ) {
                    null
                } else ContextCompat.getDrawable(
                    context,
                    R.drawable.list_item_card_back_white_background
                )
            }
        }
    }

    override val newBanner: Drawable?
        get() {
            return ContextCompat.getDrawable(context, R.drawable.new_banner)
        }


    final override val itemCount: Int
        get() {
            // The recursive comment count. commentCount, numberOfComments and
            // NewItemCard.countText return it, and countVisibility tests the same field.
            return item.recursiveCommentCount
        }

    // Only shown for folders sorted by the date a picture was taken, except for undated item kinds
    final override val isDateTakenVisible: Boolean
        get() {
            // True only when the item has a non-blank datePictureTaken and the parent folder's
            // sort mode is exactly "date_picture_taken". A null parent or null sortOptions gives
            // false. timerText, timerVisibility, isTimerActive and isTimerPaused all follow this
            // flag.
            return AppUtils.isNotBlank(item.datePictureTaken)
                    && parentFolder?.sortOptions?.mode == "date_picture_taken"
        }

    override val contentVisibility: Int
        get() {
            return if (item.isPendingUpload) View.GONE else View.VISIBLE
        }

    final override val bottomBarVisibility: Int
        get() {
            return if (item.isPendingUpload || imageVisibility == View.VISIBLE || getItem().isLongNote) View.GONE else View.VISIBLE
        }

    override val childPreviewText: String?
        get() {
            return null
        }

    override val lockVisibility: Int
        get() {
            return View.GONE
        }

    override val uiIndex: Int
        get() {
            return 0
        }

    override val checkVisibility: Int
        get() {
            return View.GONE
        }

    override val likeVisibility: Int
        get() {
            return View.GONE
        }

    final override val tileHeight: Int
        get() {
            // Group folders use the full tile height dimension. All other folders, and a null
            // parent, use the private-folder dimension. cardHeight returns the same number.
            return if (parentFolder?.isGroupFolder == true) ColorResolver.resolveDimension(
                context,
                R.dimen.mystuff_tile_card_height_full
            ) else ColorResolver.resolveDimension(context, R.dimen.mystuff_tile_card_height_private_folder)
        }

    override val headerVisibility: Int
        get() {
            return View.GONE
        }

    override val badgeInfo: Highlights?
        get() {
            return null
        }

    /**
     * Every card spans 4 columns, whatever the position or request.
     */
    override fun getColumnSpan(position: Int, actionRequest: ActionRequest?): Int {
        return 4
    }

    override fun getIconVisibilityAt(position: Int): Int {
        return View.GONE
    }

    override val actionsVisibility: Int
        get() {
            // Action buttons show only while the upload is pending. primaryActionVisibility
            // mirrors this value.
            return if (item.isPendingUpload) View.VISIBLE else View.GONE
        }

    final override val nameVisibility: Int
        get() {
            return if (AppUtils.isNotBlank(item.name)) View.VISIBLE else View.GONE
        }

    final override val thumbnailUrl: String?
        get() {
            // Returns the video's formatted duration text when videoInfo exists, formatDuration()
            // is non-blank and duration is above 0. Every other case, including no videoInfo,
            // gives "". videoBadgeVisibility tests this value.
            val imageInfo = item.videoInfo
            var durationString = ""
            if (imageInfo != null) {
                if (AppUtils.isNotBlank(imageInfo.formatDuration())) {
                    if (imageInfo.duration > 0) {
                        return imageInfo.formatDuration()
                    }
                }
            }
            return durationString
        }

    override fun isEnabledAt(position: Int): Boolean {
        return true
    }

    final override val description: String
        get() {
            val mItem = item
            // A checklist with at least one task is summarized from its counts; for example, 3
            // checked of 5 passes 3 and 5 to the summary string. A checklist with 0 tasks, or with
            // no checklist data, falls through to the plain description. A blank description gives
            // "".
            if (mItem.itemType == ItemType.CHECKLIST && mItem.source.checklistData != null) {
                if (mItem.source.checklistData!!.totalTaskCount > 0) {
                    val checkedTasks = mItem.source.checklistData!!.checkedTaskCount
                    val totalCount = mItem.source.checklistData!!.totalTaskCount
                    return context.resources.getString(
                        R.string.label_checklist_task_summary,
                        checkedTasks, totalCount
                    )
                }
            }
            return if (AppUtils.isBlank(mItem.description)) {
                ""
            } else {
                mItem.description
            }
        }

    override fun getItem(): MyStuffItem {
        return item
    }

    final override val name: String
        get() {
            return if (AppUtils.isBlank(item.name)) "" else item.name
        }

    final override val detailVisibility: Int
        get() {
            // && binds tighter than ||, so this is visible for a checklist with at least one task,
            // or for any item with a non-blank description.
            return if (
                item.itemType == ItemType.CHECKLIST && item.source.checklistData != null
                && item.source.checklistData!!.totalTaskCount > 0
                || AppUtils.isNotBlank(item.description)
            ) View.VISIBLE else View.GONE
        }

    override val progressVisibility: Int
        get() {
            return View.GONE
        }

    override val createdAt: String?
        get() {
            return item.createdAt
        }

    override val audioVisibility: Int
        get() {
            // Link and YouTube items only, the same test that sourceUrl uses.
            return if (item.isLinkItem || item.isYoutubeLink) View.VISIBLE else View.GONE
        }

    override val tagVisibility: Int
        get() {


            // All five conditions must hold: reaction types are present, the item is neither
            // trashed nor pinned, the folder is not an offline copy, and isGroupFolder is not
            // false. A null parentFolder passes the last two checks, so an item with reactions and
            // no folder shows them, while a known private folder hides them. reactionsVisibility,
            // NewItemCard.reactionsLayoutVisibility and newBannerMargin follow this value.
            return if (
                item.reactions?.reactionTypes != null &&
                item.reactions?.reactionTypes!!.isNotEmpty()
                && !item.isInTrash && !item.pinned && parentFolder?.offlineCopy != true && parentFolder?.isGroupFolder != false
            )
                View.VISIBLE else View.GONE
        }

    override val folderName: String?
        get() {
            // Never null here: a missing folder or a null name becomes "".
            return parentFolder?.name ?: ""
        }

    override val overflowVisibility: Int
        get() {
            return View.GONE
        }

    override val typeIndex: Int
        get() {
            // The enum ordinal, so this number shifts if the ItemType constants are reordered.
            // itemTypeId returns the type's own itemType value instead.
            return item.itemType.ordinal
        }


    override fun getTags(): List<String>? {
        // Returns a new empty list on each call, so tagsVisibility is GONE unless a subclass
        // overrides this method.
        return ArrayList<String>()
    }


    final override val source: ImageInfo?
        get() {
            return item.imageInfo
        }

    override val timeStampVisibility: Int
        get() {
            // createdAt must be decimal text, because toLong throws NumberFormatException on
            // anything else. Only a value above 0 shows the time stamp. timestampVisibility reuses
            // this value, and so does timerVisibility outside date-taken mode.
            return if (item.createdAt.toLong() > 0L) View.VISIBLE else View.GONE
        }

    // Visible when the item has an image path without image info, or image info that is ready
    final override val imageVisibility: Int
        get() {
            // Examples: no image info plus a local path gives VISIBLE; pending image info gives
            // GONE; no image info and an empty path gives GONE. footerVisibility,
            // bottomBarVisibility, colorViewVisibility and the type icon visibilities all depend
            // on this value.
            return if ((item.imageInfo != null || item.imagePath.isNullOrEmpty())
                && (item.imageInfo == null || !item.imageInfo.isReady)
            ) View.GONE else View.VISIBLE
        }

    final override val isShared: Boolean
        get() {
            return item.isYoutubeLink
        }

    override val videoBadgeVisibility: Int
        get() {
            // Only videos whose thumbnailUrl yields duration text get the badge.
            return if (item.itemType == ItemType.VIDEO && AppUtils.isNotBlank(thumbnailUrl)) View.VISIBLE else View.GONE
        }

    override val countVisibility: Int
        get() {
            // Pending and trashed items never show the count. A count of 0 or less is hidden only
            // in group membership roots, for pinned items and in offline copies; elsewhere a zero
            // count is still shown. commentVisibility and commentsVisibility return this value.
            return if (item.isPendingUpload || item.isInTrash) View.GONE else if (item.recursiveCommentCount <= 0
                && (parentFolder?.isGroupMembershipRoot == true || item.pinned || parentFolder?.offlineCopy == true)
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    override val secondaryText: String
        get() {
            return ""
        }

    override val tertiaryText: String
        get() {
            return ""
        }

    override val caption: String?
        get() {
            // The user's own reaction, or "" when the item has no reactions object.
            // captionVisibility hides a blank result.
            return if (item.reactions != null)
                item.reactions.ownReaction
            else ""
        }

    override val backgroundColor: Int
        get() {
            val colorResourceId: Int
            // A null uiStyle counts as not less colorful, so it takes the more colorful color.
            colorResourceId = if (uiStyle?.isLessColorful == true) {
                R.color.no_image_bg_color_less_colorful
            } else {
                R.color.no_image_bg_color_more_colorful
            }
            return ColorResolver.getColor(context, colorResourceId)
        }

    override val folderBadgeVisibility: Int
        get() {
            return if (parentFolder?.isGroupFolder == true) View.VISIBLE else View.GONE
        }

    /**
     * bannerBackground and bannerText delegate to newBanner and newLabel, so a subclass that
     * overrides those changes the banner as well.
     */
    override val bannerBackground: Drawable?
        get() = newBanner

    override val bannerText: String
        get() = newLabel

    // The new banner follows the pinned marker: recently created, not an example entity.
    override val bannerVisibility: Int
        get() = pinnedVisibility

    override val descriptionMaxLines: Int
        get() = maxLines

    override val descriptionVisibility: Int
        get() = detailVisibility

    override val itemToken: String?
        get() = item.token

    override val reactionsVisibility: Int
        get() = tagVisibility

    override val tagsVisibility: Int
        get() = if (getTags().isNullOrEmpty()) View.GONE else View.VISIBLE

    // The date the picture was taken when the card shows it, else the creation date.
    override val timerText: String?
        get() = if (isDateTakenVisible) item.datePictureTaken else item.createdAt

    /**
     * In date-taken mode the timer is always visible. Otherwise it follows timeStampVisibility, so
     * createdAt must then be numeric.
     */
    override val timerVisibility: Int
        get() = if (isDateTakenVisible) View.VISIBLE else timeStampVisibility

    /**
     * isTimerActive and isTimerPaused both report date-taken mode, so the two are always equal
     * here.
     */
    override val isTimerActive: Boolean
        get() = isDateTakenVisible

    override val isTimerPaused: Boolean
        get() = isDateTakenVisible

    // Type badge over an image tile, so the kind of item stays visible.
    override val badgeVisibility: Int
        get() = if (imageVisibility == View.VISIBLE && placeholderResId != 0) View.VISIBLE else View.GONE

    override val badgeResource: Int
        get() = item.iconResourceForItem

    override val commentCount: Int
        get() = itemCount

    override val numberOfComments: Int
        get() = itemCount

    override val commentVisibility: Int
        get() = countVisibility

    override val commentsVisibility: Int
        get() = countVisibility

    override val creatorImageUrl: String?
        get() = uploaderText

    // The creator is shown only in group folders, where items come from several members.
    override val creatorVisibility: Int
        get() = if (parentFolder?.isGroupFolder == true && item.creatorInfo != null) View.VISIBLE else View.GONE

    override val highlights: Highlights?
        get() = item.highlights

    override val highlight: Highlights?
        get() = item.highlights

    override val imageInfo: ImageInfo?
        get() = item.imageInfo

    override val linkText: String
        get() = sourceUrl

    override val linkVisibility: Int
        get() = if (AppUtils.isNotBlank(sourceUrl)) View.VISIBLE else View.GONE

    override val reactionEmoji: String?
        get() = item.reactions?.ownReaction

    override val emoji: String?
        get() = item.reactions?.ownReaction

    // In the recent and favorites folders the card names the folder the item lives in.
    override val sourceText: String
        get() = item.folderName ?: ""

    override val sourceVisibility: Int
        get() = if (shareVisibility == View.VISIBLE && AppUtils.isNotBlank(item.folderName)) View.VISIBLE else View.GONE

    override val sourceIconUrl: String?
        get() = uploaderText

    override val subtitle: String?
        get() = item.source?.subtitle ?: ""

    override val subtitleVisibility: Int
        get() = if (AppUtils.isBlank(item.source?.subtitle)) View.GONE else View.VISIBLE

    override val parent: Folder2?
        get() = parentFolder

    override val subtitleLink: Folder2?
        get() = parentFolder

    /**
     * The resource-id form of getCardBackground. Notes give the note drawable, a null background
     * gives 0, and anything else gives the white card drawable. The middle case loads the drawable
     * on each read only to test it for null.
     */
    override val cardStyle: Int
        get() = when {
            item.itemType == ItemType.NOTE -> R.drawable.background_note_item_card
            getCardBackground(context) == null -> 0
            else -> R.drawable.list_item_card_back_white_background
        }

    override val cardHeight: Int
        get() = tileHeight

    override val captionVisibility: Int
        get() = if (AppUtils.isNotBlank(caption)) View.VISIBLE else View.GONE

    // Documents show their file extension (PDF, DOCX...) as category.
    override val categoryText: String
        get() = if (item.isDocumentFile) (item.fileExtension ?: "").uppercase() else ""

    override val categoryVisibility: Int
        get() = if (AppUtils.isNotBlank(categoryText)) View.VISIBLE else View.GONE

    // The plain color shows where there is no image.
    override val colorViewVisibility: Int
        get() = if (imageVisibility == View.VISIBLE) View.GONE else View.VISIBLE

    private val isFolderCard: Boolean
        get() = item.itemType == ItemType.FOLDER

    /**
     * Shown for folder cards only, and only when the item's canTrash() allows it. The rename and
     * share-folder icons below follow the same pattern, using canEdit() and canManage().
     */
    override val deleteFolderIconVisibility: Int
        get() = if (isFolderCard && item.canTrash()) View.VISIBLE else View.GONE

    override val deleteFolderVisibility: Int
        get() = deleteFolderIconVisibility

    override val draweeVisibility: Int
        get() = imageVisibility

    override val folderNameVisibility: Int
        get() = if (AppUtils.isNotBlank(folderName)) View.VISIBLE else View.GONE

    override val footer: String
        get() = sourceUrl

    override val footerIconVisibility: Int
        get() = if (footerVisibility == View.VISIBLE && AppUtils.isNotBlank(sourceUrl)) View.VISIBLE else View.GONE

    override val headerIconVisibility: Int
        get() = headerVisibility

    override val infoText: String
        get() = item.statusText ?: ""

    /**
     * Status text shows only for pending uploads that have a non-blank statusText. infoText is
     * that text, or "" when it is null.
     */
    override val infoVisibility: Int
        get() = if (item.isPendingUpload && AppUtils.isNotBlank(item.statusText)) View.VISIBLE else View.GONE

    override val itemTypeIconVisibility: Int
        get() = if (imageVisibility == View.VISIBLE) View.GONE else View.VISIBLE

    /**
     * itemTypeId, itemTypeIndex and mimeType all return the same ItemType value.
     */
    override val itemTypeId: Int
        get() = item.itemType.itemType

    override val itemTypeIndex: Int
        get() = item.itemType.itemType

    override val mimeType: Int
        get() = item.itemType.itemType

    override val itemTypeVisibility: Int
        get() = itemTypeIconVisibility

    // The small type icon under the image replaces the large one when an image is shown.
    override val lowerItemTypeVisibility: Int
        get() = imageVisibility

    override val smallTypeIconVisibility: Int
        get() = imageVisibility

    override val secondaryTypeIconVisibility: Int
        get() = imageVisibility

    override val typeIconVisibility: Int
        get() = itemTypeIconVisibility

    override val labelText: String
        get() = newLabel

    // The card's label is hidden, as getLabelVisibilityAt says: the "new" mark is the banner's alone.
    override val labelVisibility: Int
        get() = getLabelVisibilityAt(0)

    override val moveLabel: String
        get() = folderName ?: ""

    override val moveLabelVisibility: Int
        get() = if (shareVisibility == View.VISIBLE && AppUtils.isNotBlank(folderName)) View.VISIBLE else View.GONE

    override val starLabel: String
        get() = context.getString(R.string.menu_favorite)

    override val starLabelVisibility: Int
        get() = if (item.isFavorite) View.VISIBLE else View.GONE

    override val openFolderIconVisibility: Int
        get() = if (isFolderCard) View.VISIBLE else View.GONE

    override val openFolderVisibility: Int
        get() = openFolderIconVisibility

    override val renameIconVisibility: Int
        get() = if (isFolderCard && item.canEdit()) View.VISIBLE else View.GONE

    override val renameVisibility: Int
        get() = renameIconVisibility

    override val shareFolderIconVisibility: Int
        get() = if (isFolderCard && item.canManage()) View.VISIBLE else View.GONE

    override val shareFolderVisibility: Int
        get() = shareFolderIconVisibility

    override val shareIconVisibility: Int
        get() = shareVisibility

    override val previewVisibility: Int
        get() = imageVisibility

    override val primaryActionVisibility: Int
        get() = actionsVisibility

    /**
     * The secondary action appears for a failed pending upload and the tertiary action for trashed
     * items. statusVisibility shows for any item that is pending or failed.
     */
    override val secondaryActionVisibility: Int
        get() = if (item.isPendingUpload && item.isFailed) View.VISIBLE else View.GONE

    override val tertiaryActionVisibility: Int
        get() = if (item.isInTrash) View.VISIBLE else View.GONE

    /**
     * Commenting needs the item's canComment() permission and an item that is neither trashed nor
     * still uploading.
     */
    override val reactionButtonVisibility: Int
        get() = if (item.canComment() && !item.isInTrash && !item.isPendingUpload) View.VISIBLE else View.GONE

    override val reactionIconVisibility: Int
        get() = if (AppUtils.isNotBlank(item.reactions?.ownReaction)) View.VISIBLE else View.GONE

    override val reactionVisibility: Int
        get() = reactionIconVisibility

    override val statusVisibility: Int
        get() = if (item.isPendingUpload || item.isFailed) View.VISIBLE else View.GONE

    override val tileImageVisibility: Int
        get() = imageVisibility

    override val tileVisibility: Int
        get() = contentVisibility

    override val timestamp: String?
        get() = item.createdAt

    override val timestampVisibility: Int
        get() = timeStampVisibility

    /**
     * Both flags are true exactly when hasDescriptionFormatting is true: for a note with a
     * non-blank description.
     */
    override val isDescriptionExpanded: Boolean
        get() = hasDescriptionFormatting()

    override val isDescriptionFormatted: Boolean
        get() = hasDescriptionFormatting()

    override val isImageLoaded: Boolean
        get() = item.imageInfo?.isReady == true

    /**
     * True while the image info is pending or the item itself is in progress. A null imageInfo
     * leaves the result to isInProgress alone.
     */
    override val isLoading: Boolean
        get() = item.imageInfo?.isPending == true || item.isInProgress

    // Note descriptions hold rich text (html with rgb colors).
    override fun hasDescriptionFormatting(): Boolean {
        return item.isNote && AppUtils.isNotBlank(item.description)
    }

    override fun getCardAlpha(selectionCount: Int, actionRequest: ActionRequest?): Float {
        return getAlpha(selectionCount, actionRequest)
    }

    // A pending move or copy that only picks folders hides the item cards.
    override fun getRootVisibility(selectionCount: Int, actionRequest: ActionRequest?): Int {
        // Only an active request with showItems false hides the card, and then only for non-folder
        // cards. A null request always gives VISIBLE, and getFrameVisibility returns the same
        // value.
        return if (actionRequest != null && !actionRequest.showItems && !isFolderCard) View.GONE else View.VISIBLE
    }

    override fun getFrameVisibility(selectionCount: Int, actionRequest: ActionRequest?): Int {
        return getRootVisibility(selectionCount, actionRequest)
    }

    // Check boxes show while a selection is in progress.
    override fun getCheckBoxVisibility(selectionCount: Int): Int {
        // Example: selectionCount 0 hides the box on every card, while 1 or more shows it on
        // selectable cards. The four check box and select container variants below all return this
        // value.
        return if (selectionCount > 0 && isSelectable) View.VISIBLE else View.GONE
    }

    override fun getCheckBoxContainerVisibility(selectionCount: Int): Int {
        return getCheckBoxVisibility(selectionCount)
    }

    override fun getCheckboxVisibility(selectionCount: Int): Int {
        return getCheckBoxVisibility(selectionCount)
    }

    override fun getCheckboxContainerVisibility(selectionCount: Int): Int {
        return getCheckBoxVisibility(selectionCount)
    }

    override fun getSelectContainerVisibility(selectionCount: Int): Int {
        return getCheckBoxVisibility(selectionCount)
    }

    /**
     * Both pass the selection count as the position argument of isEnabledAt, which returns true
     * here for any value.
     */
    override fun isEnabled(selectionCount: Int): Boolean {
        return isEnabledAt(selectionCount)
    }

    override fun isCardEnabled(selectionCount: Int): Boolean {
        return isEnabledAt(selectionCount)
    }

    /**
     * Both use the context passed in rather than the card's own, so the caller's context decides
     * the dark-theme check and the drawable lookup.
     */
    override fun getTileBackground(context: Context): Drawable? {
        return getCardBackground(context)
    }

    override fun getTransformedBackground(context: Context): Drawable? {
        return getCardBackground(context)
    }

    /** Local path of the item's image before its image info arrives. */
    private val MyStuffItem.imagePath: String?
        get() = localLinkUrl

    /** The image info has its urls and is neither pending nor failed. */
    private val ImageInfo.isReady: Boolean
        get() = hasAnyUrl() && !isPending && !isFailed
}
