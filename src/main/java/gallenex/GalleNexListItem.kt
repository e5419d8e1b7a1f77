/*
 * Turns a feed item into the card's display properties by overriding base-card getters, mostly
 * visibility flags and text. Most decisions turn on the item type. isTrending covers TRENDING and
 * SUGGESTION_TRENDING, while isSuggestion covers only SUGGESTION, and many getters hide a view for
 * either kind and defer to the base card otherwise. Whether a folder was given controls sharing
 * and the folder name, and isFeedView only limits the line count.
 */
package gallenex

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.SuggestedLink as SuggestedItemLink

import app.folder.items.BaseItemCard
import androidx.core.content.ContextCompat
import util.AppUtils
import util.ItemType

class GalleNexListItem(
    context: Context,
    val galleNex: FeedItem,
    val folder: Folder2?,
    val isFeedView: Boolean,
    uiStyle: UiStyle?
) : BaseItemCard(context, galleNex, folder, uiStyle) {
    /**
     * Only links, video links and articles yield a host name; every other kind gets an empty
     * string.
     */
    override val sourceUrl: String get() {
        return if (galleNex.isLink() || galleNex.isVideoLink() || galleNex.isArticle()) {
            AppUtils.getHostName(galleNex.getUrl())
        } else {
            ""
        }
    }

    fun isAudioHeader(): Int {
        return 0
    }

    override val maxLines: Int get() {
        // Feed cards are limited to two lines unless the item is a note; every other case uses the
        // base card's limit.
        return if (isFeedView && galleNex.getItemType() != ItemType.NOTE) 2 else super.maxLines
    }

    override val shareVisibility: Int get() {
        // Sharing is offered only when the card belongs to a folder.
        return if (folder != null) View.VISIBLE else View.GONE
    }

    override val editVisibility: Int get() {
        return if (isTrending() || isSuggestion()) View.GONE else super.editVisibility
    }

    override val newLabel: String get() {
        return context.getString(R.string.saved_text)
    }

    override val parentFolder: Folder2? get() {
        return super.parentFolder
    }

    override val checkVisibility: Int get() {
        return if (isTrending() || isSuggestion()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override val pinnedVisibility: Int get() {
        return if (isTrending() || isSuggestion()) {
            // Trending and suggestion cards show the pin marker only for pinned items; regular
            // cards never show it.
            if (galleNex.pinned) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }

    override val textVisibility: Int get() {
        return if (isTrending() || isSuggestion()) View.GONE else super.textVisibility
    }

    override val newBanner: Drawable? get() {
        return ContextCompat.getDrawable(context, R.drawable.saved_banner)
    }

    override fun getIconVisibilityAt(position: Int): Int {
        return View.VISIBLE
    }

    override val menuVisibility: Int get() {
        return if (isTrending() || isSuggestion()) {
            // Trending and suggestion items are expected to be SuggestedItemLink here. The menu
            // appears only when the published timestamp is positive, so a zero hides it.
            val linkPreview = galleNex as SuggestedItemLink
            if (linkPreview.getPublishedAt() > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    override val overflowVisibility: Int get() {
        return if (isTrending() || isSuggestion()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override val likeVisibility: Int get() {
        // INVISIBLE, unlike GONE, keeps the like control's space in the layout.
        return View.INVISIBLE
    }

    override val actionsVisibility: Int get() {
        return View.GONE
    }

    // createdAt is in seconds; callers expect milliseconds
    override val createdAt: String get() {
        // For example, a stored 90 becomes the string "90000", and the multiplication is done on a
        // Long.
        return (galleNex.getCreatedAt().toLong() * 1000).toString()
    }

    override val audioVisibility: Int get() {
        // Audio controls follow the same link, video-link and article rule as sourceUrl.
        return if (galleNex.isLink() || galleNex.isVideoLink() || galleNex.isArticle()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override val tagVisibility: Int get() {
        return if (isTrending() || isSuggestion()) View.GONE else super.tagVisibility
    }

    override val folderName: String get() {
        return if (folder != null) folder.getName() else ""
    }

    fun isSuggestion(): Boolean {
        return galleNex.getItemType() == ItemType.SUGGESTION
    }

    override val headerVisibility: Int get() {
        return if (isTrending()) View.VISIBLE else View.GONE
    }

    fun isTrending(): Boolean {
        // SUGGESTION_TRENDING counts as trending here, so it also passes every isTrending check
        // below.
        return galleNex.getItemType() == ItemType.TRENDING || galleNex.getItemType() == ItemType.SUGGESTION_TRENDING
    }

    override val typeIndex: Int get() {
        // Checks run in priority order. A YouTube URL wins whatever the type, then both suggestion
        // kinds map to SUGGESTION, then trending maps to TRENDING, and anything else keeps the
        // item's own type. For example, a SUGGESTION_TRENDING item with a non-YouTube URL yields
        // SUGGESTION.ordinal, not TRENDING.
        return if (AppUtils.isYoutubeUrl(galleNex.getUrl())) {
            ItemType.YOUTUBE_VIDEO.ordinal
        } else if (isSuggestion() || galleNex.getItemType() == ItemType.SUGGESTION_TRENDING) {
            ItemType.SUGGESTION.ordinal
        } else {
            if (isTrending()) ItemType.TRENDING.ordinal else item.getItemType().ordinal
        }
    }

    override val timeStampVisibility: Int get() {
        // Plain TRENDING items keep the base timestamp; only the suggestion kinds hide it.
        return if (isSuggestion() || galleNex.getItemType() == ItemType.SUGGESTION_TRENDING) {
            View.GONE
        } else {
            super.timeStampVisibility
        }
    }

    override val countVisibility: Int get() {
        // Archived items also lose the count, even when they are regular cards.
        return if (galleNex.isArchived() || isTrending() || isSuggestion()) {
            View.GONE
        } else {
            super.countVisibility
        }
    }

    override val secondaryText: String get() {
        // SUGGESTION_TRENDING must be tested before isTrending, which is also true for it.
        // Otherwise it would show the bare category instead of the formatted label.
        return if (galleNex.getItemType() == ItemType.SUGGESTION_TRENDING) {
            context.getString(R.string.label_suggestion_trending_category, galleNex.getCategory())
        } else if (isTrending()) {
            galleNex.getCategory()
        } else {
            ""
        }
    }

    override val tertiaryText: String get() {
        val linkPreview = galleNex as SuggestedItemLink
        val publishedMillis = linkPreview.getPublishedAtMillis()
        // A published time of zero or less gives an empty line instead of a date.
        return if (publishedMillis > 0) {
            context.getString(
                R.string.published_on_text, AppUtils.formatDate(publishedMillis.toString(), false)
            )
        } else {
            ""
        }
    }

    override val caption: String? get() {
        return if (isTrending() || isSuggestion()) {
            ""
        } else {
            super.caption
        }
    }

    override val folderBadgeVisibility: Int get() {
        return if (isTrending() || isSuggestion()) View.GONE else super.folderBadgeVisibility
    }
}
