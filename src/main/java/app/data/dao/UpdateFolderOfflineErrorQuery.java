/*
 * Supplies Room's shared statement SQL that sets a Folder row's offline_error to the first bound
 * value, matching the row by the token bound second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFolderOfflineErrorQuery extends SharedSQLiteStatement {

    public UpdateFolderOfflineErrorQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _sql = "UPDATE Folder SET offline_error = (?) WHERE token = ?";
        return _sql;
    }
}
