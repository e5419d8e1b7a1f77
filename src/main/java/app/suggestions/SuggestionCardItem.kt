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
     * Returns a pixel offset from a dimension resource, not a layout id.
     */
    override val layoutKind: Int get() {
        return context.resources.getDimensionPixelOffset(R.dimen.list_item_card_left_right_margin)
    }
}
