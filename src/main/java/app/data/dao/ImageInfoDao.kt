/*
 * Declares token-keyed operations on Folder2 records: blocking lookups and a count, a LiveData
 * observer, and suspending writes and per-field updates by token. Every member is abstract except
 * countFolders, which only returns count(), so a subclass supplies all behaviour.
 */
package app.data.dao

import api.errors.ErrorResponse
import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.Folder2

abstract class ImageInfoDao {
    abstract suspend fun upsert(folder: Folder2)

    abstract fun getAllTokens(): MutableList<Folder2>

    abstract fun getByToken(token: String?): Folder2?

    abstract fun observeByToken(token: String): LiveData<Folder2?>

    abstract suspend fun findByToken(token: String?): List<Folder2>

    /**
     * Non-suspending, so it returns its result to the caller synchronously; countFolders returns
     * whatever this gives.
     */
    abstract fun count(): Int

    /** Number of folders stored offline (the rows of the Folder table). */
    fun countFolders(): Int = count()

    abstract suspend fun insertOrUpdate(folder: Folder2)


    abstract suspend fun deleteByToken(token: String)

    abstract suspend fun delete(folder: Folder2)

    abstract suspend fun updateFileSize(token: String, fileSize:Long)


    abstract fun bindToken(error: ErrorResponse?, token: String?)

    abstract suspend fun updateUrl(token: String, url: String)

    abstract suspend fun updateStorage(token: String, storage: Long)

}
