/*
 * Shared Room statement that removes every row from UploadRequestModel; with no WHERE clause or
 * placeholders, callers bind nothing before executing it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllUploadRequestsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from UploadRequestModel";
    }

    public DeleteAllUploadRequestsQuery(RoomDatabase database) {
        super(database);
    }
}
