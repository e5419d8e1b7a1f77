/*
 * Adapts the DAOs on dbClient to the MyStuffDao interface. Work is split between an online item
 * store (itemDao and imageInfoDao) and an offline store (offlineItemDao and offlineImageInfoDao).
 * Single-item reads fill in imageInfo from the matching image-info DAO when the item has an
 * image-info token. Several list reads mark each item as downloaded in memory. updateItem is the
 * main write path: it copies locally held fields from the stored offline row into the incoming
 * item, then rewrites the row only when the contents differ.
 */
package app.items

import androidx.lifecycle.LiveData
import api.errors.ErrorResponse
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import logging.Logger2

class OfflineItemRepoImpl(val dbClient: ItemRepository2): MyStuffDao {
    /**
     * Makes one offline delete call per token, so an empty set does nothing.
     */
    override fun deleteByIds(itemTokensToCleanUp: HashSet<String>) {
        itemTokensToCleanUp.forEach {
            dbClient.offlineItemDao.deleteByToken(it)
        }
    }
    override fun getAll(): List<MyStuffItem> {
        return dbClient.getItemsWithImageInfo()
    }

    override fun getById(token: String): MyStuffItem? {
        val item = dbClient.itemDao.getByToken(token)
        // imageInfo is loaded only when the item exists and has a non-null imageInfoToken;
        // otherwise the item is returned as stored.
        item?.let { matchedItem ->
            matchedItem.imageInfoToken?.let { imageInfoToken ->
                matchedItem.imageInfo = dbClient.imageInfoDao.findItemByToken(imageInfoToken)
            }
        }
        return item
    }

    override fun observeById(token: String): LiveData<MyStuffItem?> {
        return dbClient.itemDao.getSummary(token)
    }

    override fun insertItem2(item: MyStuffItem) {
        dbClient.itemDao.insert(item)
    }

    override fun enqueueItem(item: MyStuffItem) {
        dbClient.enqueueItem(item)
    }

    override fun findByToken(itemToken: String): MyStuffItem? {
        val item = dbClient.itemDao.getByToken(itemToken)
        item?.imageInfoToken?.let { token ->
            item.imageInfo = dbClient.imageInfoDao.findItemByToken(token)
        }
        return item
    }

    override fun updateItem(item: MyStuffItem) {
        val existing = dbClient.offlineItemDao.getByToken(item.token)
        if (existing != null) {
            // When the stored row has an image-info token, its image info is loaded, and its extra
            // fields and local source URL are copied into the incoming item so the later write
            // keeps them.
            existing.imageInfoToken?.let { token ->
                existing.imageInfo = dbClient.offlineImageInfoDao.findItemByToken(token)
                item.imageInfo.extraStringOne = existing.imageInfo.extraStringOne
                item.imageInfo.extraStringTwo = existing.imageInfo.extraStringTwo
                item.imageInfo.extraStringThree = existing.imageInfo.extraStringThree
                item.imageInfo.extraLongOne = existing.imageInfo.extraLongOne
                item.imageInfo.extraLongTwo = existing.imageInfo.extraLongTwo
                item.imageInfo.extraLongThree = existing.imageInfo.extraLongThree
                item.source.andLocalSourceUrl = existing.source.andLocalSourceUrl
            }
            // The link URL and modifiedAt are carried over for any existing row, even one without
            // image info.
            item.andLocalLinkUrl = existing.andLocalLinkUrl
            item.modifiedAt = existing.modifiedAt
        }
        // This comparison runs after the carry-over above, so differences only in the copied
        // fields do not cause a rewrite.
        if (!item.contentEquals(existing)) {
            Logger2.e("OfflineSync - updating stale item in db")
            if (existing != null) {
                item.pinned = existing.pinned
                item.downloaded = existing.downloaded
                item.extraLabel = existing.extraLabel
            }
            // Every rewrite gets the current time as publishedAt and the "marked_offline" label,
            // which replaces any extraLabel copied just above.
            item.publishedAt = System.currentTimeMillis()
            item.extraLabel = "marked_offline"
            // The file name is ensured before the token copy below, and both happen before the
            // insert.
            dbClient.offlineImageInfoDao.ensureFileName(item.imageInfo)
            // imageInfoToken changes only when the image info has a token; otherwise the item
            // keeps its earlier token.
            item.imageInfo?.let { imageInfo ->
                imageInfo.token?.let { token ->
                    item.imageInfoToken = token
                }
            }
            dbClient.offlineItemDao.insertReturningId(item)
        }
    }

    override fun attachToFolder(error: ErrorResponse, itemToken: String) {
        dbClient.offlineItemDao.updateStatus(error, itemToken)
    }

    override suspend fun updateTokenSuspend(state: String, token: String) {
        dbClient.offlineItemDao.setErrorState(state, token)
    }

    override suspend fun updateTimestamp(itemToken: String, timestamp: Long) {
        dbClient.offlineItemDao.setLastSync(itemToken, timestamp)
    }

    override fun insertItem(item: MyStuffItem) {
        dbClient.offlineItemDao.deleteByToken(item.token)
    }

    override fun getChildren(folderToken: String): List<MyStuffItem> {
        return dbClient.offlineItemDao.getAllByStatus(folderToken)
    }

    override fun saveItemRecord(item: MyStuffItem) {
        dbClient.itemDao.update(item)
    }

    /**
     * The downloaded flag is set only on the returned objects; this method does not write it back.
     */
    override suspend fun getItemsWithImageInfoToken(token: String): List<MyStuffItem> {
        val list = dbClient.itemDao.getOfflineItems(token)
        list.forEach {
            it.downloaded = true
        }
        return list
    }

    override suspend fun getItemsWithCreatorInfoToken(token: String): List<MyStuffItem> {
        val items = dbClient.itemDao.getAllByCreator(token)
        items.forEach {
            it.downloaded = true
        }
        return items
    }

    override suspend fun deleteOlderThan(token: String, usedSpace: Long) {
        dbClient.offlineItemDao.setStorageUsed(token, usedSpace)
    }

    override fun getByFolder(folderToken: String?): List<MyStuffItem> {
        // A null or empty folder token returns a new empty list without querying.
        if (folderToken.isNullOrEmpty()) return ArrayList<MyStuffItem>()
        // onEach returns the same list, after setting each item's downloaded flag and its image
        // info from the offline image-info DAO.
        val list = dbClient.offlineItemDao.getAllByFolder(folderToken).onEach {
            it.downloaded = true
            val imageInfoToken = it.imageInfoToken;
            if (!imageInfoToken.isNullOrEmpty())
                it.imageInfo = dbClient.offlineImageInfoDao.findItem(imageInfoToken)
        }
        return list
    }

    override fun getItemWithDetails(itemToken: String): MyStuffItem? {
        // Returns null when no item matches. Otherwise the item gets image info from the online
        // DAO, plus checklist tasks when uploadRequestDao and the item's source are present, and
        // is marked downloaded.
        return dbClient.itemDao.getByToken(itemToken)?.also { stuffItem ->
            val imageInfoToken = stuffItem.imageInfoToken;
            if (!imageInfoToken.isNullOrEmpty())
                stuffItem.imageInfo = dbClient.imageInfoDao.findItem(imageInfoToken)

            dbClient.uploadRequestDao?.queryTasksForItemBlocking(itemToken)?.let { tasks ->
                stuffItem.source?.checklistData?.checklistTasks = tasks
            }
        }?.also { it.downloaded = true }
    }

    override fun findByName(token: String): MyStuffItem? {
        // A row labelled "remove_from_offline" is treated as absent and gives null.
        return dbClient.offlineItemDao.getByToken(token)?.takeIf { it.extraLabel != "remove_from_offline" }
    }
}
