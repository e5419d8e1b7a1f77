/*
 * Declares the data-access contract for upload requests. It covers blocking queries and writes
 * keyed by id, uri or folder, LiveData and paging views, and network requests returned as Retrofit
 * Call objects. Two builders turn a uri list into a stream of UploadQueueResult, one as a Flow and
 * one as an Rx observable.
 */
package app.upload

import androidx.lifecycle.LiveData
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.app.data.models.ExpiringLink
import com.tallatia.tallatia.app.data.models.PostResponse
import app.parcel.ItemHolder
import api.errors.ValueRecorder
import retrofit2.Call
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingSource
import io.reactivex.internal.operators.observable.ObservableCreate
/**
 * Every method here is blocking and takes UploadRequest rows. The observe* methods return
 * LiveData instead.
 */
interface UploadRequestDao {

    fun getAll(): List<UploadRequest>

    fun getAllRequests(): List<UploadRequest>

    fun getById(id: Int): UploadRequest?

    fun getByUri(uri: String): UploadRequest?

    fun getPending(): List<UploadRequest>

    fun observeById(id: Int): LiveData<UploadRequest?>

    fun observeByFolder(folder: String): LiveData<List<UploadRequest>?>

    /**
     * Unlike listByFolder and getByFolderId, this accepts a null folder, and its list may contain
     * null entries.
     */
    fun findByFolder(folder: String?): List<UploadRequest?>

    fun listByFolder(folder: String): List<UploadRequest>

    fun getByFolderId(folder: String): List<UploadRequest>

    /**
     * A PagingSource instance is single-use; the Paging library asks for a fresh one after each
     * invalidation.
     */
    fun pageByFolder(folder: String): PagingSource<Int, UploadRequest>

    fun findUris(folder: String): List<Long>

    fun countByFolder(folder: String): Int

    fun cancelById(id: Int)

    fun updateProgress(progress: Long, id: Int)

    fun setState(id: Int, state: Boolean)

    fun insert(uploadRequest: UploadRequest?): Long

    fun addAll(items: ArrayList<String>): MutableList<UploadRequest>

    fun update(uploadRequest: UploadRequest?): Int

    fun delete(uploadRequest: UploadRequest): Int

    fun deleteMany(uploads: List<UploadRequest>): Int

    fun deleteById(id: Int)

    fun deleteByUri(uri: String)

    fun clearAll()

    /**
     * Nothing is sent until the caller executes or enqueues the returned Call, and a Call can run
     * only once.
     */
    fun enqueue(uploadRequest: UploadRequest?, context: ValueRecorder?): Call<PostResponse>

    fun getPreSignedUrl(uploadRequest: UploadRequest?, context: String?): Call<ExpiringLink>

    fun createItem(uploadRequest: UploadRequest?, context: String?): Call<ItemHolder>

    /**
     * The nullable return means callers must check for null before collecting.
     */
    fun observeUploadFlow(
        folder: Folder2,
        files: ArrayList<String>,
        title: String?,
        description: String,
        uploadItem: UploadItem?
    ): Flow<UploadQueueResult>?

    fun createUploadFlow(
        folder: Folder2,
        files: List<String>,
        title: String?,
        description: String,
        uploadItem: UploadItem?
    ): ObservableCreate<UploadQueueResult>

    fun insertAll(uploadRequests: ArrayList<UploadRequest>)
}
