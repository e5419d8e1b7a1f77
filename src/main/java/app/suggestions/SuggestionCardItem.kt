package app.suggestions

import android.content.Context
import app.folder.items.ItemSpacingHelper
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.SuggestedLink

/**
 * The item argument is not stored or read.
 */
class SuggestionCardItem(val context: Context, item: SuggestedLink) :
    ItemSpacingHelper(context) {
    /**
     * The timer text's top margin, in pixels: the card's left/right margin.
     */
    override val timerTopMargin: Int get() {
        return context.resources.getDimensionPixelOffset(R.dimen.list_item_card_left_right_margin)
    }
}
