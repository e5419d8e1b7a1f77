/*
 * Shows a saved suggested link as a card on top of BaseItemCard by overriding its visibility
 * flags, label, banner and text values. Most overrides return a fixed View constant. The rest
 * derive from the wrapped SuggestedLink (flag, publish and create times, highlights, URL) or from
 * the parent folder's viewer permission. Each getter works out its value anew on every read, and
 * nothing is cached.
 */
package app.suggestions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.app.data.models.UiStyle
import app.folder.items.BaseItemCard
import app.sorting.Highlights
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import util.AppUtils

class SavedSuggestionItem(
    context: Context,
    private val suggestion: SuggestedLink,
    parentFolder: Folder2?,
    uiStyle: UiStyle
) : BaseItemCard(context, suggestion, parentFolder, uiStyle) {

    /**
     * Saved suggestions can never be selected, whatever their state.
     */
    override val isSelectable: Boolean get() {
        return false
    }

    override val overlayVisibility: Int get() {
        return View.VISIBLE
    }

    /**
     * Only the host name of the suggestion's URL is shown as the source, not the full address.
     */
    override val sourceUrl: String get() {
        return AppUtils.getHostName(suggestion.url)
    }

    override val maxLines: Int get() {
        return 4
    }

    override val shareVisibility: Int get() {
        return View.GONE
    }

    override val editVisibility: Int get() {
        return View.GONE
    }

    override val newLabel: String
        get() {
            return context.getString(R.string.saved_text)
        }

    override val parentFolder: Folder2? get() {
        return super.parentFolder
    }

    override val checkVisibility: Int get() {
        return View.VISIBLE
    }

    override val pinnedVisibility: Int get() {
        // The pinned marker follows the suggestion's flag: true shows it and false removes it from
        // layout.
        return if (suggestion.flag) View.VISIBLE else View.GONE
    }

    override val textVisibility: Int get() {
        return View.GONE
    }

    override val newBanner: Drawable?
        get() {
            return ContextCompat.getDrawable(context, R.drawable.saved_banner)
        }

    override fun getIconVisibilityAt(position: Int): Int {
        return View.VISIBLE
    }

    override val menuVisibility: Int get() {
        // A publish time of zero or less counts as unpublished and hides the menu.
        return if (suggestion.getPublishedAt() > 0) View.VISIBLE else View.GONE
    }

    override val overflowVisibility: Int get() {
        // Overflow and like are always opposite. With viewer permission, like shows and overflow
        // hides. A null parent folder makes the comparison false, so overflow shows and like
        // hides.
        return if (parentFolder?.hasViewerPermission() == true) View.GONE else View.VISIBLE
    }

    override val likeVisibility: Int get() {
        return if (parentFolder?.hasViewerPermission() == true) View.VISIBLE else View.GONE
    }

    override val badgeInfo: Highlights? get() {
        return suggestion.getSuggestionHighlights()
    }

    override val actionsVisibility: Int get() {
        return View.GONE
    }

    override val createdAt: String? get() {
        // Turns seconds into a millisecond string, e.g. 12 becomes "12000". Converting to Long
        // before multiplying keeps the product in Long range.
        return (suggestion.getCreatedAt().toLong() * 1000).toString()
    }

    override val audioVisibility: Int get() {
        return View.VISIBLE
    }

    override val tagVisibility: Int get() {
        return View.GONE
    }

    override val headerVisibility: Int get() {
        return View.GONE
    }

    override val videoBadgeVisibility: Int get() {
        return View.GONE
    }

    override val countVisibility: Int get() {
        return View.GONE
    }

    override val tertiaryText: String get() {
        val epochTime = suggestion.getPublishedAtMillis()
        // With no publish time (zero or less) the line is empty. Otherwise the formatted date
        // fills the published-on string resource.
        return if (epochTime <= 0) "" else context.getString(
            R.string.published_on_text,
            AppUtils.formatDate(epochTime.toString(), false)
        )
    }

    override val folderBadgeVisibility: Int get() {
        return View.GONE
    }
}
