package app.data.folder

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Retrieves a folder from the server (GET /api/v1/folders/{token}), as opened from
 * [openedFromToken], under the operation id [opId].
 */
suspend fun FolderRepository.getFolder(
    folderToken: String,
    openedFromToken: String,
    getOffline: Boolean?,
    opId: String
): Folder2 = retrieveFolder(folderToken, openedFromToken, getOffline, opId) as Folder2

/**
 * Retrieves the current state of an item of the folder [folderToken] from the server
 * (GET /api/v1/items/{token}), under the operation id [opId].
 */
suspend fun FolderRepository.fetchItem(
    folderToken: String,
    itemToken: String,
    opId: String
): MyStuffItem = retrieveItem(itemToken, folderToken, opId) as MyStuffItem
