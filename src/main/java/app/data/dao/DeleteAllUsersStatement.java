/*
 * Reusable Room statement that deletes every row of the user table; callers acquire it, execute it
 * and then release it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllUsersStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE from user";
    }

    public DeleteAllUsersStatement(RoomDatabase database) {
        super(database);
    }
}
