package app.items

import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import java.util.HashSet
import api.errors.ErrorResponse

/**
 * The offline copy of My Stuff items (items saved for offline use, with their image infos); the
 * members are the ones OfflineItemRepoImpl implements.
 */
interface MyStuffDao {

    /** Removes every item whose token is in the set. */
    fun deleteByIds(itemTokensToCleanUp: HashSet<String>)

    fun getAll(): List<MyStuffItem>

    /** Returns null when no item has this token. */
    fun getById(token: String): MyStuffItem?

    fun observeById(token: String): LiveData<MyStuffItem?>

    fun insertItem2(item: MyStuffItem)

    fun enqueueItem(item: MyStuffItem)

    fun findByToken(itemToken: String): MyStuffItem?

    fun updateItem(item: MyStuffItem)

    fun attachToFolder(error: ErrorResponse, itemToken: String)

    suspend fun updateTokenSuspend(state: String, token: String)

    suspend fun updateTimestamp(itemToken: String, timestamp: Long)

    fun insertItem(item: MyStuffItem)

    fun getChildren(folderToken: String): List<MyStuffItem>

    fun saveItemRecord(item: MyStuffItem)

    suspend fun getItemsWithImageInfoToken(token: String): List<MyStuffItem>

    suspend fun getItemsWithCreatorInfoToken(token: String): List<MyStuffItem>

    suspend fun deleteOlderThan(token: String, usedSpace: Long)

    fun getByFolder(folderToken: String?): List<MyStuffItem>

    fun getItemWithDetails(itemToken: String): MyStuffItem?

    fun findByName(token: String): MyStuffItem?

    /** The name the offline folder screen removes items by. */
    fun deleteByTokens(tokens: HashSet<String>) = deleteByIds(tokens)
}
