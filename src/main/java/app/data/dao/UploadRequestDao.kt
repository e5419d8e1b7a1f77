/*
 * Declares data access for the upload-request queue: abstract reads, inserts, updates and deletes
 * keyed by id, token, folder or type, plus two concrete helpers built on them. replaceByToken
 * chains getChildrenByToken and updateItems, so it depends on both. pageByFolder turns
 * getFolderSummaryByToken into a paging source.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Transaction
import androidx.paging.DataSource
import androidx.paging.PagingSource
import kotlinx.coroutines.Dispatchers
import com.tallatia.tallatia.app.data.models.UploadRequest

/**
 * Room DAO of the UploadRequestModel table (the upload queue); UploadRequestDaoImpl runs the SQL.
 */
@Dao
abstract class UploadRequestDao {
    abstract fun deleteAllItems()

    abstract fun updateFlag(id: Int, flag: Boolean)

    abstract fun deleteByType(type: Int)

    abstract fun deleteByToken(token: String?)

    abstract fun deleteById(id: Int)

    abstract fun deleteByFolder(token: String?)

    abstract fun updateStatus(status: Long, jobId: Int)

    abstract fun insertItem(item: UploadRequest): Long

    abstract fun insertItems(items: ArrayList<UploadRequest>): LongArray

    abstract fun updateItem(item: UploadRequest): Int

    abstract fun updateItems(items: List<UploadRequest>): Int

    abstract fun deleteItem(item: UploadRequest): Int

    /**
     * The folder's uploads that need no approval are marked as needing it and written back; returns
     * them. The implementation runs this in one transaction.
     */
    @Transaction
    open fun replaceByToken(token: String?): List<UploadRequest> {
        // Rows come back as loaded objects. If the token matches nothing, the loop and the update
        // do nothing and an empty list is returned.
        val uploads = getChildrenByToken(token)
        for (upload in uploads) {
            upload.requireApproval = true
        }
        // All flags are set before one batch write. The update count is discarded, and the caller
        // receives the same modified objects that were written.
        updateItems(uploads)
        return uploads
    }

    abstract fun getAllItems(): ArrayList<UploadRequest>

    abstract fun getAllItemTokens(): ArrayList<UploadRequest>

    abstract fun getFavoriteItems(): ArrayList<UploadRequest>

    abstract fun getItemById(id: Int): UploadRequest?

    abstract fun getItemLiveById(id: Int): LiveData<UploadRequest?>

    abstract fun getItemsLiveByToken(token: String?): LiveData<List<UploadRequest>>

    abstract fun countByToken(token: String?): Int

    abstract fun getItemByToken(token: String?): UploadRequest?

    abstract fun getChildrenByToken(token: String?): ArrayList<UploadRequest>

    abstract fun getItemsByFolder(token: String?): ArrayList<UploadRequest>

    abstract fun getTokensByFolder(token: String?): ArrayList<UploadRequest>

    abstract fun getFolderSummaryByToken(token: String?): UploadRequestCursorConverter

    abstract fun getItemsByTokens(tokens: ArrayList<String?>): ArrayList<UploadRequest>

    /**
     * Paging source over the folder's rows, read page by page through getFolderSummaryByToken's
     * data source.
     */
    fun pageByFolder(token: String?): PagingSource<Int, UploadRequest> {
        val factory = object : DataSource.Factory<Int, UploadRequest>() {
            // Each create call queries the DAO again, so every data source is a new result for the
            // same token.
            override fun create(): DataSource<Int, UploadRequest> = getFolderSummaryByToken(token)
        }
        // invoke() builds a single PagingSource at once and the factory is not kept, so a later
        // pager generation needs another pageByFolder call. Loads run on Dispatchers.IO.
        return factory.asPagingSourceFactory(Dispatchers.IO).invoke()
    }
}
