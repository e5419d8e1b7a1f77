package app.items

import com.tallatia.tallatia.mystuff.data.MyStuffItem
import io.reactivex.Observable

/**
 * Local store of items, with lookups by item token or folder token.
 */
interface ItemRepository {
    fun getItemUpdates(themeId: Int, token: String): Observable<List<MyStuffItem>>
    fun insertItems(itemList: List<MyStuffItem>): LongArray
    fun saveItem(item: MyStuffItem)
    fun insert(item: MyStuffItem)
    /**
     * The items of one detail-view session, each with its image info.
     */
    fun loadDetailItems(sessionTokenForDetailView: String): List<MyStuffItem>

    /** Stores a folder's items with their image infos (the folder screen's save). */
    fun saveItems(items: List<MyStuffItem>): LongArray = insertItems(items)
     fun getItemCount():Int
}
