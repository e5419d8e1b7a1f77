/*
 * Spacing helper whose timer top margin depends on the feed item's flags.
 */
package gallenex

import android.content.Context
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FeedItem
import app.folder.items.ItemSpacingHelper

class GalleNexItemMargins(context: Context, val galleNex: FeedItem) : ItemSpacingHelper(context) {
    /**
     * The timer text's top margin, in pixels.
     */
    override val timerTopMargin: Int get() {
        val resources = context.resources
        // Trending, suggestion, suggestion-trending and link items use the card's left/right
        // margin. All other items use the header text's left margin.
        return if (galleNex.isTrending || galleNex.isSuggestion || galleNex.isSuggestionTrending || galleNex.isLinkItem) {
            resources.getDimensionPixelOffset(R.dimen.list_item_card_left_right_margin)
        } else {
            resources.getDimensionPixelOffset(R.dimen.list_view_header_text_margin_left)
        }
    }
}
