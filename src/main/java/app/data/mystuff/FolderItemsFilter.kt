/*
 * Attaches stored image info to folder items and then prunes the items that cannot be shown.
 * decodeImageTokens must run first: it looks up each item's fileUrl in imageInfoDao and stores the
 * result in item.imageInfo, which removeInvalidItems then checks. Both methods change the caller's
 * list in place.
 */
package app.data.mystuff

import app.data.dao.ItemDao2
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.ItemType

class FolderItemsFilter(
    val imageInfoDao: ItemDao2,
    val inMemoryDataBase: TallatiaInMemoryDataBase
) {

    companion object {

        // Drops items without image info or usable dimensions; videos may have a zero width.
        @JvmStatic
        fun removeInvalidItems(items: MutableList<MyStuffItem>) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val imageInfo = item.imageInfo

                // A video that is 0 wide and 300 tall stays, while an image of the same size is
                // removed; a height of 0 removes any item.
                if (imageInfo == null
                    || (item.itemType != ItemType.VIDEO && imageInfo.fullWidth == 0)
                    || imageInfo.fullHeight == 0
                ) {
                    iterator.remove()
                }

            }
        }

    }

    fun decodeImageTokens(items: MutableList<MyStuffItem>) {
        for (item in items) {
            val imageInfoToken = item.fileUrl
            if (imageInfoToken != null) {
                item.imageInfo = imageInfoDao.findItemByImageToken(imageInfoToken)
            }
        }
    }
}
