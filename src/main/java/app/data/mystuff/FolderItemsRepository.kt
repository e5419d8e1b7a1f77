/*
 * Serves a folder's items from the in-memory database as a MyStuffDao. Each lookup loads the
 * folder's items, fills in their image info through helper, and then filters the list in place.
 * findByParent and findByCategory also drop items where isYoutubeLink() is true but hasImageInfo()
 * is false, and findByCategory shuffles the order. findByToken uses its own looser check. helper
 * is lateinit and must be set before any call.
 */
package app.data.mystuff

import com.tallatia.tallatia.app.data.models.SortOrderComparator
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class FolderItemsRepository() : MyStuffDao {

    lateinit var helper: FolderItemsFilter

    override fun findByParent(folderToken: String): MutableList<MyStuffItem> {
        val items = helper.inMemoryDataBase.itemDao.getAllByFolder(folderToken)
        helper.decodeImageTokens(items)
        FolderItemsFilter.removeInvalidItems(items)

        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isYoutubeLink() && !item.hasImageInfo()) {
                iterator.remove()
            }
        }
        return items
    }

    override fun insertAll(items: List<MyStuffItem>): LongArray {
        for (item in items) {
            helper.imageInfoDao.ensureFileName(item.imageInfo)
            // The token copied into fileUrl is the key that decodeImageTokens later looks up,
            // which links the stored item back to its image info; a null token leaves fileUrl
            // unchanged.
            if (item.imageInfo?.token != null) {
                item.fileUrl = item.imageInfo?.token
            }
        }
        // A null result from insertBatch becomes an empty array.
        return helper.inMemoryDataBase.itemDao.insertBatch(items) ?: LongArray(0)
    }

    override fun findByCategory(folderToken: String): MutableList<MyStuffItem> {
        val items = helper.inMemoryDataBase.itemDao.getAllByFolder(folderToken)
        helper.decodeImageTokens(items)
        FolderItemsFilter.removeInvalidItems(items)
        // Assign a random sort order to every item, then sort by it.
        val itemCount = items.size
        val randomIntegers = mutableListOf<Int>()
        for (i in 0..<itemCount) {
            randomIntegers.add(i)
        }
        randomIntegers.shuffle()
        for (i in 0..<itemCount) {
            val item = items[i]
            // The sort orders form a permutation of 0 to n-1, so with 3 items they might be 2, 0
            // and 1.
            item.sortOrder = randomIntegers[i]
        }
        items.sortWith(SortOrderComparator())

        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isYoutubeLink() && !item.hasImageInfo()) {
                iterator.remove()
            }
        }

        return items
    }

    override fun findByToken(folderToken: String): MutableList<MyStuffItem> {
        val items = helper.inMemoryDataBase.itemDao.getAllByFolder(folderToken)
        helper.decodeImageTokens(items)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val imageInfo = item.imageInfo
            // Unlike removeInvalidItems, this check ignores dimensions: an item with image info
            // stays if it is audio, video, a YouTube link or an image, and any other item stays
            // only when imageInfo.hasAnyUrl() is true.
            if (imageInfo == null || (!item.isAudio() && !item.isVideo() && !item.isYoutubeLink() && !item.isImage() && !imageInfo.hasAnyUrl())) {
                iterator.remove()
            }
        }
        return items
    }

}
