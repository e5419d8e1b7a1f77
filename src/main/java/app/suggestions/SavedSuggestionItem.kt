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
    private val parentFolder: Folder2?,
    uiStyle: UiStyle
) : BaseItemCard(context, suggestion, parentFolder, uiStyle) {

    /**
     * Suggestions cannot be picked for multi-select.
     */
    override fun isSelectable(): Boolean {
        return false
    }

    override fun getOverlayVisibility(): Int {
        return View.VISIBLE
    }

    override fun getSourceUrl(): String {
        return AppUtils.getHostName(suggestion.url)
    }

    override fun getMaxLines(): Int {
        return 4
    }

    override fun getShareVisibility(): Int {
        return View.GONE
    }

    override fun getEditVisibility(): Int {
        return View.GONE
    }

    override val newLabel: String
        get() {
            return context.getString(R.string.saved_text)
        }

    override fun getParentFolder(): Folder2? {
        return parentFolder
    }

    override fun getCheckVisibility(): Int {
        return View.VISIBLE
    }

    override fun getPinnedVisibility(): Int {
        return if (suggestion.flag) View.VISIBLE else View.GONE
    }

    override fun getTextVisibility(): Int {
        return View.GONE
    }

    override val newBanner: Drawable?
        get() {
            return ContextCompat.getDrawable(context, R.drawable.saved_banner)
        }

    override fun getIconVisibility(textLength: Int): Int {
        return View.VISIBLE
    }

    override fun getMenuVisibility(): Int {
        // The menu only appears once the suggestion has a positive publish time.
        return if (suggestion.getPublishedAt() > 0) View.VISIBLE else View.GONE
    }

    override fun getOverflowVisibility(): Int {
        // Overflow and like are mutually exclusive: a folder with viewer permission shows like,
        // while any other folder, or none, shows overflow.
        return if (parentFolder != null && parentFolder.hasViewerPermission()) View.GONE else View.VISIBLE
    }

    override fun getLikeVisibility(): Int {
        return if (parentFolder != null && parentFolder.hasViewerPermission()) View.VISIBLE else View.GONE
    }

    override fun getBadgeInfo(): Highlights? {
        return suggestion.getSuggestionHighlights()
    }

    override fun getActionVisibility(): Int {
        return View.GONE
    }

    override fun getCreatedAt(): String? {
        // getCreatedAt is multiplied by 1000, so it is taken as seconds and returned as
        // milliseconds in a string, e.g. 1700000000 becomes "1700000000000".
        return (suggestion.getCreatedAt().toLong() * 1000).toString()
    }

    override fun getAudioVisibility(): Int {
        return View.VISIBLE
    }

    override fun getTagVisibility(): Int {
        return View.GONE
    }

    override fun getHeaderVisibility(): Int {
        return View.GONE
    }

    override fun getVideoBadgeVisibility(): Int {
        return View.GONE
    }

    override fun getCountVisibility(): Int {
        return View.GONE
    }

    override fun getTertiaryText(): String {
        // Unlike getCreatedAt, this value is already in milliseconds.
        val epochTime = suggestion.getPublishedAtMillis()
        // A zero or negative time means no publish date, so the line is left empty instead of
        // showing a date.
        return if (epochTime <= 0) "" else context.getString(
            R.string.published_on_text,
            AppUtils.formatDate(epochTime.toString(), false)
        )
    }

    override fun getFolderBadgeVisibility(): Int {
        return View.GONE
    }
}
