/*
 * Room shared statement that deletes every row of items when executed; it has no placeholders to
 * bind.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllItemsQuery extends SharedSQLiteStatement {
    public DeleteAllItemsQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE from items";
    }
}
