/*
 * Shared statement that sets item_comment_count on the bubbling_up row whose token matches; the
 * count binds first and the token second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBubblingCommentCountQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET item_comment_count =? WHERE token = ?";
    }

    public UpdateBubblingCommentCountQuery(RoomDatabase __db) {
        super(__db);
    }
}
