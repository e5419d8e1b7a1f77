/*
 * Declares the operations the folder data layer offers, most of them keyed by folder or item
 * tokens: downloading, retrieving, syncing, marking offline, deleting, listing and updating
 * display settings. Suspend members must be called from a coroutine, while getFolderItems,
 * getFolder, getMarkedFolders and setErrorForFolder are ordinary calls. getMarkedFolderLive
 * returns LiveData for observing one marked folder.
 */
package app.data.folder

import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import api.errors.ErrorResponse

interface FolderRepository {
    suspend fun downloadFolderZip(folderToken: String, includeAll: Boolean, linkToken: String): Folder2

    fun getFolderItems(folderToken: String): List<MyStuffItem>

    suspend fun deleteFolder(folder: Folder2)

    fun setErrorForFolder(error: ErrorResponse, folderToken: String)

    suspend fun clearFolderItems(token: String, contentType: String)

    /**
     * getOffline is nullable, which gives implementations a third case besides true and false.
     */
    suspend fun retrieveFolder(folderToken: String, openedFromToken: String, getOffline: Boolean?, source: String): Folder2

    suspend fun setFolderSyncTime(token: String, date: Long)

    suspend fun updateFolderTimestamp(token: String, ts: Long)

    /**
     * Accepts a null token and may return null, so callers must handle a missing folder.
     */
    fun getFolder(token: String?): Folder2?

    suspend fun saveFolder(folder: Folder2): Any?

    suspend fun markFolderOffline(folder: Folder2)

    suspend fun retrieveItem(token: String, openedFromToken: String, source: String): MyStuffItem

    fun getMarkedFolders(): List<Folder2>

    suspend fun updateDisplayMode(
        folder: Folder2,
        displayMode: String,
        imageUrl: String?,
        pickedImageUri: String?,
        bgColorRgb: IntArray?,
        imageIsPremium: Boolean,
        linkToken: String,
        linkType: String
    ): Folder2

    suspend fun getFolderChildren(parentFolderToken: String): Any?

    suspend fun searchFriends(token: String, linkType: String, channel: String): Any?

    suspend fun listFolders(parentFolderToken: String, folderType: String): List<Folder2>

    suspend fun refreshFolder(folder: Folder2)

    suspend fun fetchFolder(folderToken: String, source: String): Any?

    suspend fun getAncestors(token: String?, linkType: String): Any?

    suspend fun syncFolder(token: String)

    fun getMarkedFolderLive(folderToken: String): LiveData<Folder2?>

    /** The group folders shared with the signed-in user, as the group folders list shows them. */
    suspend fun getZentaVoForMe(opId: String, opName: String): List<Folder2>
}
