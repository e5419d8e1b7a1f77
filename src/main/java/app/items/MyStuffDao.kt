package app.items

import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import java.util.HashSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

interface MyStuffDao : BaseDao {

    /**
     * Removes every item whose token is in the set; duplicate tokens cannot occur in a set.
     */
    fun deleteByTokens(tokens: HashSet<String>)

    fun getAllItems(): List<MyStuffItem>

    /**
     * Returns null when no item has this token.
     */
    fun getItem(token: String): MyStuffItem?

    fun observeItem(token: String): LiveData<MyStuffItem>

    /**
     * The item with this token as it changes in the database; null while no such item is stored.
     */
    fun observeById(token: String): LiveData<MyStuffItem?>

    fun findItem(token: String): MyStuffItem?

    fun updateItem(item: MyStuffItem)

    fun updateStatus(status: hm.b_2, token: String)

    /**
     * The continuation parameter marks a suspending-style call; the Any? result may be a
     * suspension marker rather than a value.
     */
    fun updateItemValue(token: String, value: String, continuation: ContinuationImpl): Any?

    fun updateTimestamp(token: String, time: Long, continuation: ItemContinuation): Any?

    fun insertItem(item: MyStuffItem)

    fun getChildren(parentToken: String): List<MyStuffItem>

    /**
     * Delivers the children of parentToken through the continuation, not as a return value.
     */
    fun loadChildren(parentToken: String, continuation: Continuation<in List<MyStuffItem>>): Any?

    fun setTimestamp(token: String, time: Long, continuation: ContinuationImpl): Any?

    fun search(query: String?): List<MyStuffItem>

    fun loadItem(token: String): MyStuffItem?
}
