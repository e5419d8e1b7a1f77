/*
 * Supplies the content of a lazy list, with one WhatsNewItem row for each entry of items, in list
 * order.
 */
package app.presentation.whatsnew

import androidx.compose.foundation.lazy.LazyListScope
import com.tallatia.tallatia.mystuff.data.FeatureListItem

internal class LazyColumnContent(
    val items: ArrayList<FeatureListItem>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // With key null, rows are keyed by position. contentType returns null for every row
        // through NullKeyFactory, so all rows share one content type.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = { index -> NullKeyFactory(items[index]) },
            itemContent = { index ->
                WhatsNewItem(
                    item = items[index]
                )
            }
        )
    }
}
