package app.items

import app.data.dao.ItemDao2
import app.data.tasks.ChecklistDao
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class ItemRepository2(
    itemDao: ItemDao,
    imageInfoDao: ItemDao2,
    uploadRequestDao: ChecklistDao?,
) : ItemDbAccess(itemDao, imageInfoDao, uploadRequestDao) {

    // This client's DAOs are the offline database's; OfflineItemRepoImpl reads them under these
    // names.
    val offlineItemDao: ItemDao
        get() = itemDao
    val offlineImageInfoDao: ItemDao2
        get() = imageInfoDao
    val uploadRequestDao: ChecklistDao?
        get() = cache

    /** Stores an item in the offline store (its image file name is settled first). */
    fun enqueueItem(item: MyStuffItem) = insertItem(item)

    /**
     * Every item is marked downloaded. Image info is looked up only when the token is neither null
     * nor empty; otherwise imageInfo is left as it was.
     */
    fun getItemsWithImageInfo(): List<MyStuffItem> {
        val items = itemDao.getAll()
        return items.onEach { item ->
            item.downloaded = true
            val imageInfoToken = item.imageInfoToken
            if (imageInfoToken != null && imageInfoToken.isNotEmpty()) {
                item.imageInfo = imageInfoDao.findItem(imageInfoToken)
            }
        }
    }
}
