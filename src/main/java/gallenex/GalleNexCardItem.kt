/*
 * Card model for a feed item that returns 0 for every icon, overlay and share visibility and turns
 * the item's creation time from seconds into milliseconds.
 */
package gallenex

import android.content.Context
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.UiStyle
import app.folder.items.NewItemCard
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class GalleNexCardItem(
    context: Context,
    item: FeedItem,
    folder: Folder2?,
    uiStyle: UiStyle
) :
    NewItemCard(context, item, folder, uiStyle) {

    /**
     * The same item typed as MyStuffItem, which getItem returns.
     */
    val item2: MyStuffItem = item

    override fun getIconVisibilityAt(i: Int): Int {
        return 0
    }

    override val overlayVisibility: Int get() {
        return 0
    }

    override val shareVisibility: Int get() {
        return 0
    }

    override val parentFolder: Folder2? get() {
        return super.parentFolder
    }

    override fun getItem(): MyStuffItem {
        return item2
    }

    override val createdAt: String get() {
        // Example: createdAt "1700" becomes "1700000". A non-numeric value throws
        // NumberFormatException.
        return (item2.createdAt.toLong() * 1000).toString()
    }
}
