package app.data.dao

import api.errors.ErrorResponse
import kotlinx.coroutines.flow.Flow
import com.tallatia.tallatia.mystuff.data.Folder
import com.tallatia.tallatia.mystuff.data.ImageInfo

/**
 * Contract for Folder and ImageInfo access keyed by string token. Most writes are suspend
 * functions, while the plain lookups and count block the calling thread.
 */
abstract class ImageInfoDao {
    abstract suspend fun upsert(folder: Folder)

    abstract fun getAllTokens(): ArrayList<String>

    abstract fun getByToken(token: String): Folder?

    abstract fun observeByToken(token: String): Flow

    abstract suspend fun findByToken(token: String): ImageInfo?

    abstract fun count(): Int

    abstract suspend fun insertOrUpdate(folder: Folder)


    abstract suspend fun deleteByToken(token: String)

    abstract suspend fun delete(folder: Folder)

    /**
     * The size is passed as a Long here, while the ImageInfo row stores file sizes as doubles.
     */
    abstract suspend fun updateFileSize(token: String, fileSize:Long)


    abstract fun bindToken(error: ErrorResponse, token: String)

    abstract suspend fun updateUrl(token: String, url: String)

    abstract suspend fun updateStorage(token: String, storage: Long)

}
