/*
 * Room shared statement that places argument 1 into offline_storage_used on rows whose token
 * matches argument 2; the parentheses around the placeholder change nothing.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOfflineStorageUsedQuery extends SharedSQLiteStatement {
    public UpdateOfflineStorageUsedQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE items SET offline_storage_used = (?) WHERE token = ?";
    }
}
