/*
 * Room shared statement that sets offline_error from argument 1 for rows whose token equals
 * argument 2; binding NULL clears the column.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOfflineErrorQuery extends SharedSQLiteStatement {
    public UpdateOfflineErrorQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE items SET offline_error = (?) WHERE token = ?";
    }
}
