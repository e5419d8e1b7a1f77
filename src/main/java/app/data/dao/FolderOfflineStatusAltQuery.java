package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Writes a folder's offline status given by the caller. Same statement as FolderOfflineStatusQuery,
 * held apart so each DAO method acquires its own: the first parameter is the status and the second
 * is the folder token.
 */
public final class FolderOfflineStatusAltQuery extends SharedSQLiteStatement {

    public FolderOfflineStatusAltQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Folder SET offlineStatus = ? WHERE token = ?";
    }
}
