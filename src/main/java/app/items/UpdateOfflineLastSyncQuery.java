/*
 * Room shared statement that writes argument 1 into offline_last_sync for rows whose token equals
 * argument 2; an unmatched token updates zero rows.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOfflineLastSyncQuery extends SharedSQLiteStatement {
    public UpdateOfflineLastSyncQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE items SET offline_last_sync =? WHERE token = ?";
    }
}
