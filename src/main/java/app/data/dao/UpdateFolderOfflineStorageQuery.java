/*
 * Supplies shared statement SQL that sets offlineStorageUsed on the Folder row whose token is
 * bound second; the new value binds first.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderOfflineStorageQuery extends SharedSQLiteStatement {

    public UpdateFolderOfflineStorageQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Folder SET offlineStorageUsed =? WHERE token = ?";
    }
}
