/*
 * Shared statement that sets is_favorite on one bubbling_up row; position 1 takes the new flag and
 * position 2 the row's token.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBubblingFavoriteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET is_favorite =? WHERE token = ?";
    }

    public UpdateBubblingFavoriteQuery(RoomDatabase db) {
        super(db);
    }
}
