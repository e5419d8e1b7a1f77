/*
 * Room shared statement that assigns argument 1 to offline_status for each row whose token is
 * argument 2; a NULL token updates nothing.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOfflineStatusSecondQuery extends SharedSQLiteStatement {
    public UpdateOfflineStatusSecondQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE items SET offline_status = (?) WHERE token = ?";
    }
}
