/*
 * Room shared statement that sets item_comment_count, argument 1, on rows whose token equals
 * argument 2; a NULL token matches nothing.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateItemCommentCountQuery extends SharedSQLiteStatement {
    public UpdateItemCommentCountQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE items SET item_comment_count =? WHERE token = ?";
    }
}
