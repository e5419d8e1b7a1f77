package app.data.folder

import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import events.FolderEvent

/**
 * Folders and items are addressed by string tokens. The suspend members must be called from a
 * coroutine, while the others return synchronously.
 */
interface FolderRepository {
    suspend fun updateFlag(folderToken: String, enabled: Boolean, key: String): Any?

    fun getItemsInFolder(folderToken: String): List<MyStuffItem>

    /**
     * Returns nothing, unlike most other suspend members, which return Any?.
     */
    suspend fun deleteFolder(folder: Folder2)

    fun handleEvent(event: FolderEvent, folderToken: String)

    suspend fun removeItem(itemToken: String, parentToken: String): Any?

    suspend fun updateItem(itemToken: String, title: String, visible: Boolean?, type: String): Any?

    suspend fun setLastSync(itemToken: String, revision: Long): Any?

    suspend fun setRevision(itemToken: String, revision: Long): Any?

    fun findFolder(folderToken: String?): Folder2?

    suspend fun saveFolder(folder: Folder2): Any?

    suspend fun insertFolder(folder: Folder2)

    suspend fun addItem(folderToken: String, itemName: String, description: String): Any?

    fun getAllFolders(): List<Folder2>

    /**
     * Always yields a Folder2, unlike findFolder and observeFolder, whose results may be null.
     */
    suspend fun createFolder(
        template: Folder2,
        name: String,
        description: String?,
        color: String?,
        position: IntArray?,
        shared: Boolean,
        parentToken: String,
        type: String
    ): Folder2

    suspend fun loadFolder(folderToken: String): Any?

    suspend fun moveItem(itemToken: String, fromToken: String, toToken: String): Any?

    suspend fun getItemsByParent(folderToken: String, type: String): List<Folder2>

    suspend fun updateFolder(folder: Folder2): Any?

    suspend fun restoreItem(itemToken: String, parentToken: String): Any?

    suspend fun markDeleted(folderToken: String?, itemToken: String): Any?

    suspend fun refreshFolder(folderToken: String): Any?

    fun observeFolder(folderToken: String): LiveData<Folder2>?
}
