/*
 * Lists the values a roll tile layout binds on top of ExtendedCardModel, and NewItemCard
 * implements them. Members that repeat FullCardModel names, such as bannerText or timerText, have
 * the same signatures, so BaseItemCard's single implementation serves both interfaces. The other
 * members cover the author line, pin and arrow icons, dates and views that change while items are
 * selected.
 */
package app.folder.items

import android.graphics.drawable.Drawable
import app.parcel.ActionRequest
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo

interface SourceCardModel : ExtendedCardModel {

    val authorLine: String
    val authorVisibility: Int
    val subtitle: String?
    val subtitleVisibility: Int
    /**
     * Pixel bottom margin of the new banner. bannerMargin returns the same number in NewItemCard.
     */
    val newBannerMargin: Int

    // Values the roll tile layouts bind; the Int visibilities are View constants. The ones the
    // item cards share are implemented once in BaseItemCard.
    val bannerBackground: Drawable?
    val bannerText: String
    val bannerVisibility: Int
    val cardHeight: Int
    val commentCount: Int
    val commentVisibility: Int
    val commentsVisibility: Int
    val emoji: String?
    val imageInfo: ImageInfo?
    val itemToken: String?
    val reactionButtonVisibility: Int
    val reactionEmoji: String?
    val reactionIconVisibility: Int
    val reactionsVisibility: Int
    val shareIconVisibility: Int
    val tagsVisibility: Int
    val timerText: String?
    val timerVisibility: Int
    val typeIconVisibility: Int
    fun getCheckBoxVisibility(selectionCount: Int): Int

    val arrowVisibility: Int
    val avatarUrl: String?
    val avatarVisibility: Int
    val bannerDrawable: Drawable?
    /** Bottom margin of the banner, in pixels. */
    val bannerMargin: Int
    val bannerTextColor: Int
    val countText: String
    val dateText: String?
    val dateValue: String?
    val dateVisibility: Int
    val detailText: String
    val dividerColor: Int
    val dividerVisibility: Int
    val iconVisibility: Int
    val moreIconVisibility: Int
    val moreVisibility: Int
    /** The folder the roll tile is shown in; a moved item leaves from there. */
    val parentId: Folder2?
    val sourceFolderToken: Folder2?
    val pinIconResId: Int
    val pinIconVisibility: Int
    val pinVisibility: Int
    val reactionCountText: String
    val reactionsLayoutVisibility: Int
    val rollImageInfo: ImageInfo?
    val rollImagesVisibility: Int
    val rollVisibility: Int
    val secondaryIconVisibility: Int
    val thumbnailVisibility: Int
    val timeDisplayText: String?
    val title: String
    val titleText: String
    val titleVisibility: Int
    val typeText: String
    val typeVisibility: Int
    fun getContentAlpha(selectionCount: Int, actionRequest: ActionRequest?): Float
    /**
     * In NewItemCard, getFooterVisibility and getIconFrameVisibility hide their view whenever
     * selectionCount is above 0.
     */
    fun getFooterVisibility(selectionCount: Int): Int
    fun getIconFrameVisibility(selectionCount: Int): Int
    fun getSelectionVisibility(selectionCount: Int): Int
    fun isInteractionEnabled(selectionCount: Int): Boolean
    fun isItemEnabled(selectionCount: Int): Boolean
}
