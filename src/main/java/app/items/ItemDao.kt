/*
 * Declares data access for the items table: token lookups, inserts, updates, deletes and
 * single-column setters, plus one LiveData query for watching one item. The two open helpers build
 * on the abstract members. Each reads the row with getByToken, changes the object and writes it
 * back through update.
 */
package app.items

import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.mystuff.data.ContentItem
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import androidx.lifecycle.LiveData

abstract class ItemDao {

    abstract fun getByToken(token: String?): MyStuffItem?

    abstract suspend fun getOfflineItems(status: String?): List<MyStuffItem>

    abstract fun updateStatus(status: ErrorResponse, token: String?)

    abstract suspend fun setLastSync(token: String, status: Long)

    abstract fun insert(item: MyStuffItem)

    abstract fun insertReturningId(item: MyStuffItem): Long?

    abstract fun deleteByToken(token: String?)

    abstract fun update(item: MyStuffItem): Int

    abstract fun count(): Int

    abstract suspend fun setCommentCount(commentCount: Int, token: String)

    abstract fun insertAll(items: ArrayList<MyStuffItem>): Int

    abstract fun getAll(): ArrayList<MyStuffItem>

    abstract fun getAllByFolder(folderToken: String?): ArrayList<MyStuffItem>

    abstract fun getAllByCreator(creatorToken: String?): ArrayList<MyStuffItem>

    abstract fun getAllByStatus(status: String?): ArrayList<MyStuffItem>

    abstract fun insertBatch(items: List<MyStuffItem>): LongArray?

    abstract fun getSummary(token: String): LiveData<MyStuffItem?>

    abstract fun getByParent(parentToken: String?): ArrayList<MyStuffItem>

    abstract suspend fun setStorageUsed(token: String, bytes: Long)

    abstract suspend fun setErrorState(token: String, error: String?)

    abstract fun updateDetails(token: String?, name: String?, description: String?, imageToken: String?, source: ContentItem)

    open fun mergeItem(updatedItem: MyStuffItem) {
        val token = updatedItem.token
        // Returns without writing when no row has this token, so mergeItem never inserts a new
        // item.
        val existing = getByToken(token) ?: return
        // The incoming item takes the stored names before the write, so a merge keeps the row's
        // existing names whatever the update carried.
        updatedItem.names = existing.names
        update(updatedItem)
    }

    // Updates only the reactions of the item with the given token
    open fun updateReactions(reactions: ReactionSummary, itemToken: String) {
        // A NullPointerException thrown by the lookup or the update is caught and dropped, so the
        // caller sees no error.
        try {
            getByToken(itemToken)?.let { item ->
                item.reactions = reactions
                update(item)
            }
        } catch (e: NullPointerException) {
        }
    }

}
