package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Writes the time of a folder's last offline sync, in milliseconds. The first parameter is the time
 * and the second is the folder token.
 */
public final class FolderOfflineSyncQuery extends SharedSQLiteStatement {

    public FolderOfflineSyncQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Folder SET offlineLastSync = ? WHERE token = ?";
    }
}
