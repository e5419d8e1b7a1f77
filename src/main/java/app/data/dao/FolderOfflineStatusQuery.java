package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Writes a folder's offline status, such as "remove_from_offline". The first parameter is the
 * status and the second is the folder token.
 */
public final class FolderOfflineStatusQuery extends SharedSQLiteStatement {

    public FolderOfflineStatusQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Folder SET offlineStatus = ? WHERE token = ?";
    }
}
