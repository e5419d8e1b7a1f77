package app.drarotro

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tallatia.tallatia.app.data.models.OfflineFolderSettings

/**
 * Per-folder layout and sort settings of offline folders (table offline_folder_settings);
 * FolderSettingsDaoImpl implements it.
 */
@Dao
interface FolderSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettings(settings: OfflineFolderSettings)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSettings(settings: OfflineFolderSettings)

    @Delete
    suspend fun deleteSettings(settings: OfflineFolderSettings)

    @Query("SELECT * FROM offline_folder_settings WHERE token = :folderId")
    suspend fun getSettings(folderId: String): OfflineFolderSettings?

    // Blocking form, for callers off the main thread that are not coroutines.
    @Query("SELECT * FROM offline_folder_settings WHERE token = :token")
    fun getByToken(token: String): OfflineFolderSettings?
}
