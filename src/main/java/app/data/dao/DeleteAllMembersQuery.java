/*
 * Shared Room statement that deletes every row of the members table; callers bind nothing before
 * running it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllMembersQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM members";
    }

    public DeleteAllMembersQuery(RoomDatabase db) {
        super(db);
    }
}
