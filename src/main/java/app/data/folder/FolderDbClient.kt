/*
 * Stores folders and their items for offline use and rebuilds them from the local DAOs.
 * addFolderToDb writes a folder row and its item rows, stamped with a sync time and
 * "marked_offline". removeFolderFromDb deletes the folder row and the rows of its sorted items.
 * getFolderByToken either reads one stored folder or builds a root offline folder that gathers
 * every stored folder and item. Both paths rely on prepareOfflineFolder to fill in layout, sort,
 * image info and direct items, and the results are marked as offline copies.
 */
package app.data.folder

import android.content.Context
import androidx.lifecycle.LiveData
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FolderPreferences
import com.tallatia.tallatia.app.data.models.FolderViewSettings
import com.tallatia.tallatia.app.data.models.SortPreferences
import com.tallatia.tallatia.app.data.models.SortOrder
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.ViewOptions
import app.data.dao.ImageInfoDao
import app.data.dao.ItemDao2
import app.items.ItemDao
import app.drarotro.FolderSettingsDao

class FolderDbClient(
    val context: Context,
    val folderDao: ImageInfoDao,
    val itemDao: ItemDao,
    val imageInfoDao: ItemDao2,
    val offlineFolderSettingsDao: FolderSettingsDao,
) {
    /**
     * ensureFileName runs on each image info before its token is copied. The folder row is written
     * before any item rows. Each item gets its own currentTimeMillis reading.
     */
    suspend fun addFolderToDb(folder: Folder2) {

        imageInfoDao.ensureFileName(folder.imageInfo)
        val imageInfoTokenFolder = folder.imageInfo.token
        // A null or empty image token leaves the folder's existing imageInfoToken as it was.
        if (!imageInfoTokenFolder.isNullOrEmpty()) {
            folder.imageInfoToken = folder.imageInfo.token
        }

        //update thumbnail as well
        if (folder.isColorDisplay || folder.isHybridDisplay) {
            folder.thumbColorUrl = folder.imageInfo.thumbUrl
        }
        folder.offlineLastSync = System.currentTimeMillis()
        folder.offlineStatus = "marked_offline"

        folderDao.insertOrUpdate(folder)

        for (item in folder.sortedItems) {

            // do not include youtube link types
            if (item.isYoutubeLink) {
                // Skipped links get no item row, so they never appear in the offline copy.
                continue
            }
            item.offlineLastSync = System.currentTimeMillis()
            item.extraLabel = "marked_offline"

            imageInfoDao.ensureFileName(item.imageInfo)

            // keep the token of the item image, if there is one
            item.imageInfo?.token?.let {
                item.imageInfoToken = it
            }
            itemDao.insertReturningId(item)
        }
    }

    suspend fun getFoldersWithImageInfoToken(imageInfoToken: String): List<Folder2> {
        val folders = folderDao.findByToken(imageInfoToken)
        // Each folder in the returned list is flagged as an offline copy. With no match, the list
        // is simply empty.
        for (folder in folders) {
            folder.offlineCopy = true
        }
        return folders
    }

    fun getFolderByToken(token: String?): Folder2? {
        // A null token, an empty token or the offline token builds the root folder instead of
        // reading a stored row.
        if (token.isNullOrEmpty() || token == OFFLINE_FOLDER_TOKEN) {
            val result = Folder2.create(context.getString(R.string.menu_offline), OFFLINE_FOLDER_TOKEN)

            prepareOfflineFolder(result)

            val offlineSubFolders = folderDao.getAllTokens()
            // Drops any entry equal to the root, so the root is not listed as its own child.
            offlineSubFolders.remove(result)
            val list = ArrayList<Folder2>()
            for (folder in offlineSubFolders) {
                if (!folder.imageInfoToken.isNullOrEmpty()) {
                    folder.imageInfo = imageInfoDao.findItemByToken(folder.imageInfoToken)
                }

                folder.offlineCopy = true
                // Storage is added before the removal filter, so folders marked for removal still
                // count. Example: folders using 10 and 5, with the second marked
                // "remove_from_offline", give a total of 15 and a single child.
                result.offlineStorageUsed += folder.offlineStorageUsed

                // additionally try to filter out folders marked for deletion
                if (folder.offlineStatus == "remove_from_offline") {
                    continue
                }
                list.add(folder)
            }
            result.children = list

            val list2 = ArrayList<MyStuffItem>()
            // Every stored item becomes a direct item of the root, whichever folder it belongs to.
            val items = itemDao.getAll()
            for (item in items) {
                if (!item.imageInfoToken.isNullOrEmpty()) {
                    item.imageInfo = imageInfoDao.findItemByToken(item.imageInfoToken)
                }
                item.downloaded = true

                // total storage used
                result.offlineStorageUsed += item.modifiedAt
                list2.add(item)
            }
            result.items = list2

            return result
        } else {
            val folder = folderDao.getByToken(token)
            if (folder != null) {
                prepareOfflineFolder(folder)
            }
            else {
                // Returns null when no folder with this token is stored.
                return null
            }
            return folder
        }
    }

    /**
     * Folder-level settings are always a default grid layout and a default SortOrder. The
     * user-level settings come from the stored folder settings when present, and mode "user" makes
     * those the ones in effect.
     */
    fun prepareOfflineFolder(result: Folder2) {

        // setup layout prefs
        val folderLayoutPrefs = FolderPreferences()

        // get the user settings
        val draroTro = offlineFolderSettingsDao.getByToken(result.token)
        val folderLayoutMode = FolderViewSettings("grid", ViewOptions())
        val userLayoutMode = if (draroTro == null) {
            FolderViewSettings("grid", ViewOptions())
        }
        else {
            draroTro.folderLayout
        }
        folderLayoutPrefs.folderSettings = folderLayoutMode
        folderLayoutPrefs.userSettings = userLayoutMode
        // User mode, so the saved user layout applies.
        folderLayoutPrefs.mode = "user"
        result.layout = folderLayoutPrefs

        // setup sort order prefs
        val sortLayoutPrefs = SortPreferences()
        // Falls back to a default SortOrder when there are no stored settings, or when the stored
        // settings have no sort.
        val userLayoutSort = if (draroTro?.sort == null) {
            SortOrder()
        }
        else {
            draroTro.sort
        }
        sortLayoutPrefs.mode = "user"
        sortLayoutPrefs.folderSettings = SortOrder()
        sortLayoutPrefs.userSettings = userLayoutSort
        result.sort = sortLayoutPrefs
        result.offlineCopy = true
        // set the image info object
        val imageInfoToken = result.imageInfoToken
        if (!imageInfoToken.isNullOrEmpty()) {
            result.imageInfo = imageInfoDao.findItemByToken(imageInfoToken)
        }


        // load sub-items from db
        var itemToken = result.token


        //for items present directly under folder
        val list2 = ArrayList<MyStuffItem>()
        // Loads only the items stored under this folder's token, and subfolders are not loaded
        // here. Each item is marked downloaded, and its image info is filled from its token.
        val items = itemDao.getAllByFolder(itemToken)
        for (item in items) {
            if (!item.imageInfoToken.isNullOrEmpty()) {
                item.imageInfo = imageInfoDao.findItemByToken(item.imageInfoToken)
            }
            item.downloaded = true
            list2.add(item)
        }
        result.items = list2
    }

    /**
     * Live copy of the stored folder with this token, re-read whenever the Folder table changes;
     * its value is null while no folder with the token is stored.
     */
    fun observeFolder(folderToken: String): LiveData<Folder2?> {
        return folderDao.observeByToken(folderToken)
    }

    suspend fun removeFolderFromDb(folder: Folder2) {
        // Only the folder's sortedItems are deleted with it. Stored items missing from that list
        // keep their rows.
        folderDao.deleteByToken(folder.token)

        // remove sub-components
        for (child in folder.sortedItems) {
            itemDao.deleteByToken(child.token)
        }
    }

    companion object {
        /**
         * The token used by the root offline folder, and one of the tokens that selects it in
         * getFolderByToken.
         */
        private const val OFFLINE_FOLDER_TOKEN = "/mystuff/folders/offline"
    }
}
