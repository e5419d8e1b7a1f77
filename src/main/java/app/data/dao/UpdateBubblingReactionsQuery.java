/*
 * Shared statement that replaces the reactions column of the bubbling_up row matching a token;
 * reactions binds to position 1 and the token to 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBubblingReactionsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET reactions =? WHERE token = ?";
    }

    public UpdateBubblingReactionsQuery(RoomDatabase database) {
        super(database);
    }
}
