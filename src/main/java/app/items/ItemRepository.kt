package app.items

import com.tallatia.tallatia.mystuff.data.MyStuffItem
import io.reactivex.Completable

/**
 * Local store of items, with lookups by item token or folder token.
 */
interface ItemRepository {
    fun getItem(itemToken: String): MyStuffItem?
    fun insertAll(items: List<MyStuffItem>): LongArray?
    fun update(item: MyStuffItem)
    fun delete(item: MyStuffItem)
    fun insert(item: MyStuffItem)
    /**
     * The returned list may hold null entries.
     */
    fun getItemsByToken(folderToken: String): List<MyStuffItem?>

    fun observeItems(toFlag: Int, folderToken: String): Completable<List<MyStuffItem?>?>?
     fun count():Int
    suspend fun getItemsSuspend(folderToken: String): List<MyStuffItem?>?
}
