package app.drarotro

import com.tallatia.tallatia.app.data.models.OfflineFolderSettings

/**
 * Stored layout and sort settings of offline folders, keyed by folder token.
 */
interface OfflineFolderSettingsRepo {
    suspend fun insertSettings(settings: OfflineFolderSettings)

    suspend fun getSettings(folderId: String): OfflineFolderSettings?

    suspend fun deleteSettings(settings: OfflineFolderSettings)

    suspend fun updateReactionsViewOption(folderId: String, viewOption: String)

    suspend fun updateLayoutStyle(folderId: String, layoutStyle: String)

    suspend fun updateSortMode(folderId: String, sortBy: String?, sortDirection: String?)
}
