package app.data.folder

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.google.gson.JsonElement
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Folder REST calls made by FolderRepoImpl. As in the app's other Retrofit services, every call
 * sends op-id and op-name headers and a locale query parameter; the op-id is the random operation
 * id the caller passes down (its "source" or "link token" argument).
 */
interface FolderApi {

    /** One folder with its parents, children and items, as the folder screen shows it. */
    @GET("/api/v1/folders/{folder_token}")
    suspend fun retrieveFolder(
        @Path("folder_token") token: String,
        @Query("opened_from_token") openedFromToken: String,
        @Query("get_offline") getOffline: Boolean?,
        @Header("op-id") source: String,
        @Header("op-name") operationId: String,
        @Query("locale") language: String
    ): Folder2

    /** One item, opened from the folder with openedFromToken. */
    @GET("/api/v1/items/{item_token}")
    suspend fun retrieveItem(
        @Path("item_token") token: String,
        @Query("opened_from_token") openedFromToken: String,
        @Header("op-id") source: String,
        @Header("op-name") operationId: String,
        @Query("locale") language: String
    ): MyStuffItem

    /** One folder; the with_* flags ("yes"/"no") choose whether parents, children and items come along. */
    @GET("/api/v1/folders/{folder_token}")
    suspend fun fetchFolder(
        @Path("folder_token") token: String,
        @Query("opened_from_token") openedFromToken: String,
        @Query("with_parents") withParents: String,
        @Query("with_children") withChildren: String,
        @Query("with_items") withItems: String,
        @Header("op-id") source: String,
        @Header("op-name") operationId: String,
        @Query("locale") language: String
    ): Folder2

    /**
     * Prepares the folder's zip download. A null mode asks for everything, "single" for the folder
     * alone; a warning in the answer's warningInfo stops the download.
     */
    @GET("/api/v1/folders/{folder_token}/download_zip")
    suspend fun downloadZip(
        @Path("folder_token") folderToken: String,
        @Query("mode") mode: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") language: String
    ): Folder2

    /**
     * People the user may know, for the folder with the given token, found through channel. The
     * answer is handed on as parsed JSON.
     */
    @GET("/api/v1/folders/{folder_token}/find_friends")
    suspend fun searchFriends(
        @Path("folder_token") token: String,
        @Header("op-id") opId: String,
        @Query("channel") channel: String,
        @Header("op-name") opName: String,
        @Query("locale") language: String
    ): JsonElement

    /** The folder with its ancestors filled in (Folder2.getAncestors), root first. */
    @GET("/api/v1/folders/{folder_token}/ancestors")
    suspend fun getAncestors(
        @Path("folder_token") token: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") language: String
    ): Folder2

    /** The child folders of a folder, of one folder type. */
    @GET("/api/v1/folders/{folder_token}/folders")
    suspend fun listFolders(
        @Path("folder_token") parentFolderToken: String,
        @Query("folder_type") folderType: String,
        @Query("locale") language: String
    ): List<Folder2>

    /** Sets the folder's display mode (image, color or hybrid) from the JSON body; answers the updated folder. */
    @PUT("/api/v1/folders/{folder_token}/display_mode")
    suspend fun updateDisplayMode(
        @Path("folder_token") token: String,
        @Body body: RequestBody,
        @Header("op-id") linkToken: String,
        @Header("op-name") linkType: String,
        @Query("locale") language: String
    ): Folder2

    /** The group folders shared with the signed-in user. */
    @GET("/api/v1/group_folders")
    suspend fun getGroupFoldersForMe(
        @Header("op-id") source: String,
        @Header("op-name") operationId: String,
        @Query("locale") language: String
    ): List<Folder2>
}
