package app.items

import android.net.Uri
import k00.g_2
import n10.d_2
import org.json.JSONException
import org.json.JSONObject
import x0.v_2

/**
 * Remote item operations; most calls return g_2, while the suspend and continuation-taking methods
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
    ): g_2

    fun getItem(itemToken: String, userToken: String): g_2

    fun deleteItem(itemToken: String, userToken: String): g_2

    fun moveItem(itemToken: String, folderToken: String, userToken: String): g_2

    fun shareItem(itemToken: String, folderToken: String, userToken: String): g_2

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
    ): g_2

    fun renameItem(itemToken: String, name: String, userToken: String): g_2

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
    ): g_2

    /**
     * The explicit d_2 continuation makes this the suspend-style form, returning Any?.
     */
    fun loadItem(target: v_2, itemToken: String, folderToken: String, continuation: d_2): Any?

    fun archiveItem(itemToken: String, folderToken: String, userToken: String): g_2

    /**
     * Declares JSONException because building the sync request can fail with it.
     */
    @Throws(JSONException::class)
    fun syncItems(folderToken: String, items: ArrayList<String>): g_2

    fun restoreItem(itemToken: String, userToken: String): g_2

    fun fetchFolder(tokens: ArrayList<String>, folderToken: String, continuation: d_2): Any?

    fun removeItem(itemToken: String, userToken: String): g_2

}
