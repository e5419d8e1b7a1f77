/*
 * Stores folder settings through dao. Insert, get and delete pass straight through. Each update
 * method reads the folder's record, or creates one with default sort and view settings when none
 * exists, changes one field, and saves the record back with dao.saveSettings.
 */
package app.drarotro

import com.tallatia.tallatia.app.data.models.FolderViewSettings
import com.tallatia.tallatia.app.data.models.OfflineFolderSettings
import com.tallatia.tallatia.app.data.models.SortOrder

class OfflineFolderSettingsRepoImpl(val dao: FolderSettingsDao): OfflineFolderSettingsRepo {
    override suspend fun insertSettings(settings: OfflineFolderSettings) {
        dao.insertSettings(settings)
    }

    override suspend fun getSettings(folderId: String): OfflineFolderSettings? {
        return dao.getSettings(folderId)
    }

    override suspend fun deleteSettings(settings: OfflineFolderSettings) {
        dao.deleteSettings(settings)
    }

    override suspend fun updateReactionsViewOption(
        folderId: String,
        viewOption: String
    ) {
        val offlineFolder = dao.getSettings(folderId) ?: OfflineFolderSettings(folderId, SortOrder(), FolderViewSettings())
        // If folderViewOptions is null, the option is not set, but the record is still saved.
        offlineFolder.folderLayout.folderViewOptions?.reactionViewOption = viewOption
        dao.saveSettings(offlineFolder)
    }

    override suspend fun updateLayoutStyle(folderId: String, layoutStyle: String) {
        val offlineFolder = dao.getSettings(folderId) ?: OfflineFolderSettings(folderId, SortOrder(), FolderViewSettings(layoutStyle))
        offlineFolder.folderLayout.folderView = layoutStyle
        dao.saveSettings(offlineFolder)
    }

    override suspend fun updateSortMode(
        folderId: String,
        sortBy: String?,
        sortDirection: String?
    ) {
        // For an existing record, only non-null arguments overwrite the sort fields. A new record
        // uses the given values only when both are present, so a sortBy with a null sortDirection
        // leaves the new record's sort at its defaults.
        dao.getSettings(folderId)?.apply {
            sortBy?.let {
                this.sort.sortBy = it
            }
            sortDirection?.let {
                this.sort.sortDirection = it
            }
            dao.saveSettings(this)
        } ?: dao.saveSettings(OfflineFolderSettings(folderId, if (sortBy != null && sortDirection != null) SortOrder(sortBy, sortDirection) else SortOrder(), FolderViewSettings()))
    }}
