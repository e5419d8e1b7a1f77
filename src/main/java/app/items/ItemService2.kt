package app.items

import android.net.Uri
import io.reactivex.Observable
import kotlin.coroutines.Continuation
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Remote item operations; most calls return Observable, while the suspend and continuation-taking methods
 * return Any?.
 */
interface ItemService2 : ItemRepository {

    /**
     * Returns Any? because it is a suspending call whose result type is not fixed here.
     */
    suspend fun fetchItemState(itemToken: String, folderToken: String): Any?

    suspend fun fetchBatch(tokens: ArrayList<String>, folderToken: String): Any?

    fun uploadItem(
        folderToken: String,
        name: String,
        description: String,
        fileUri: Uri?,
        mimeType: String,
        fileName: String,
        source: String,
        userToken: String,
        deviceToken: String
    ): Observable<*>

    fun getItem(itemToken: String, userToken: String): Observable<*>

    fun deleteItem(itemToken: String, userToken: String): Observable<*>

    fun moveItem(itemToken: String, folderToken: String, userToken: String): Observable<*>

    fun shareItem(itemToken: String, folderToken: String, userToken: String): Observable<*>

    fun uploadImage(
        folderToken: String,
        name: String,
        imageUri: Uri?,
        mimeType: String?,
        width: Int?,
        height: Int?,
        source: String,
        userToken: String,
        deviceToken: String
    ): Observable<*>

    fun renameItem(itemToken: String, name: String, userToken: String): Observable<*>

    /**
     * Only name, width, height, itemType, createdAt, updatedAt, creatorToken, deviceItemToken,
     * userToken and deviceToken are non-null; every other field may be passed as null.
     */
    fun createItem(
        itemToken: String?,
        folderToken: String?,
        name: String,
        description: String?,
        width: Int,
        height: Int,
        source: String?,
        locationLabel: String?,
        imageInfoToken: String?,
        videoEmbeddedUrl: String?,
        landingPageUrl: String?,
        loadingMessage: String?,
        tags: ArrayList<String>?,
        articleStatus: String?,
        itemType: String,
        localLinkUrl: String?,
        permission: String?,
        createdAt: String,
        updatedAt: String,
        creatorToken: String,
        deviceItemToken: String,
        latitude: String?,
        longitude: String?,
        address: String?,
        fileName: String?,
        metadata: JSONObject?,
        userToken: String,
        deviceToken: String
    ): Observable<*>

    /**
     * The explicit Continuation continuation makes this the suspend-style form, returning Any?.
     */
    fun loadItem(target: SnapshotStateList, itemToken: String, folderToken: String, continuation: Continuation<Any?>): Any?

    fun archiveItem(itemToken: String, folderToken: String, userToken: String): Observable<*>

    /**
     * Declares JSONException because building the sync request can fail with it.
     */
    @Throws(JSONException::class)
    fun syncItems(folderToken: String, items: ArrayList<String>): Observable<*>

    fun restoreItem(itemToken: String, userToken: String): Observable<*>

    fun fetchFolder(tokens: ArrayList<String>, folderToken: String, continuation: Continuation<Any?>): Any?

    fun removeItem(itemToken: String, userToken: String): Observable<*>

}
