/*
 * Lists every value the full item card binds on top of ExtendedCardModel, and BaseItemCard
 * implements them all. Methods that take selectionCount change the view with the number of
 * selected items. Methods that also take an ActionRequest react to a pending request, for which
 * the card may be hidden. Many members are pairs or groups under different names that return one
 * value in BaseItemCard, so a layout can bind whichever name it uses.
 */
package app.folder.items

import android.content.Context
import android.graphics.drawable.Drawable
import app.parcel.ActionRequest
import app.sorting.Highlights
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo

interface FullCardModel : ExtendedCardModel {
    /**
     * getCheckBoxVisibility reads this flag, and false keeps the check box hidden for every
     * selection count.
     */
    val isSelectable: Boolean
    val menuVisibility: Int
    val checkVisibility: Int
    val likeVisibility: Int
    val badgeInfo: Highlights?
    val secondaryText: String
    val tertiaryText: String
    val headerVisibility: Int
    val overflowVisibility: Int

    // Values the list and tile card layouts bind; the Int visibilities are View constants.
    val bannerBackground: Drawable?
    val bannerText: String
    val bannerVisibility: Int
    val descriptionMaxLines: Int
    val descriptionVisibility: Int
    val itemToken: String?
    val reactionsVisibility: Int
    val tagsVisibility: Int
    val timerText: String?
    val timerVisibility: Int
    /** True when the timer shows the date the picture was taken instead of a relative time. */
    val isTimerActive: Boolean
    val isTimerPaused: Boolean
    val badgeVisibility: Int
    val badgeResource: Int
    /**
     * In BaseItemCard, commentCount and numberOfComments are the same count, as are
     * commentVisibility and commentsVisibility.
     */
    val commentCount: Int
    val numberOfComments: Int
    val commentVisibility: Int
    val commentsVisibility: Int
    val creatorImageUrl: String?
    val creatorVisibility: Int
    /** Highlights of the search that found the item, null outside a search. */
    val highlights: Highlights?
    val highlight: Highlights?
    val imageInfo: ImageInfo?
    val linkText: String
    val linkVisibility: Int
    val reactionEmoji: String?
    val emoji: String?
    val sourceText: String
    val sourceVisibility: Int
    val sourceIconUrl: String?
    val subtitle: String?
    val subtitleVisibility: Int
    /** The folder an item moved from this card goes to, i.e. the folder shown. */
    val parent: Folder2?
    val subtitleLink: Folder2?
    /** Drawable resource of the card's background, 0 for none. */
    val cardStyle: Int
    /**
     * Equals tileHeight in BaseItemCard.
     */
    val cardHeight: Int
    val captionVisibility: Int
    val categoryText: String
    val categoryVisibility: Int
    val colorViewVisibility: Int
    val deleteFolderIconVisibility: Int
    val deleteFolderVisibility: Int
    val draweeVisibility: Int
    val folderNameVisibility: Int
    val footer: String
    val footerIconVisibility: Int
    val headerIconVisibility: Int
    val infoText: String
    val infoVisibility: Int
    val itemTypeIconVisibility: Int
    /** The ItemType value of the item, as the type icon views take it. */
    val itemTypeId: Int
    /**
     * itemTypeIndex and mimeType return the same value as itemTypeId in BaseItemCard.
     */
    val itemTypeIndex: Int
    val mimeType: Int
    val itemTypeVisibility: Int
    val lowerItemTypeVisibility: Int
    val smallTypeIconVisibility: Int
    val secondaryTypeIconVisibility: Int
    val typeIconVisibility: Int
    val labelText: String
    val labelVisibility: Int
    val moveLabel: String
    val moveLabelVisibility: Int
    val starLabel: String
    val starLabelVisibility: Int
    val openFolderIconVisibility: Int
    val openFolderVisibility: Int
    val renameIconVisibility: Int
    val renameVisibility: Int
    val shareFolderIconVisibility: Int
    val shareFolderVisibility: Int
    val shareIconVisibility: Int
    val previewVisibility: Int
    val primaryActionVisibility: Int
    val secondaryActionVisibility: Int
    val tertiaryActionVisibility: Int
    val reactionButtonVisibility: Int
    val reactionIconVisibility: Int
    val reactionVisibility: Int
    val statusVisibility: Int
    val tileImageVisibility: Int
    val tileVisibility: Int
    val timestamp: String?
    val timestampVisibility: Int
    val isDescriptionExpanded: Boolean
    val isDescriptionFormatted: Boolean
    val isImageLoaded: Boolean
    val isLoading: Boolean
    fun hasDescriptionFormatting(): Boolean
    /**
     * getCardAlpha returns getAlpha, which is 1 in BaseItemCard.
     */
    fun getCardAlpha(selectionCount: Int, actionRequest: ActionRequest?): Float
    /**
     * getRootVisibility hides non-folder cards while a request with showItems false is active.
     * getFrameVisibility returns the same value.
     */
    fun getRootVisibility(selectionCount: Int, actionRequest: ActionRequest?): Int
    fun getFrameVisibility(selectionCount: Int, actionRequest: ActionRequest?): Int
    /**
     * In BaseItemCard the five check box and select container methods return one value: visible
     * once selectionCount is above 0 for a selectable card.
     */
    fun getCheckBoxVisibility(selectionCount: Int): Int
    fun getCheckBoxContainerVisibility(selectionCount: Int): Int
    fun getCheckboxVisibility(selectionCount: Int): Int
    fun getCheckboxContainerVisibility(selectionCount: Int): Int
    fun getSelectContainerVisibility(selectionCount: Int): Int
    /**
     * Both enabled checks forward the count to isEnabledAt.
     */
    fun isEnabled(selectionCount: Int): Boolean
    fun isCardEnabled(selectionCount: Int): Boolean
    /**
     * getTileBackground and getTransformedBackground return getCardBackground in BaseItemCard,
     * which uses the context passed here for uiStyle's dark-theme check and for the drawable
     * lookup.
     */
    fun getTileBackground(context: Context): Drawable?
    fun getTransformedBackground(context: Context): Drawable?
}
