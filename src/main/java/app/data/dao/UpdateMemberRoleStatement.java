/*
 * Reusable statement that sets role to the first bound value on members whose member_token matches
 * the second bound value.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMemberRoleStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE members SET role= ? WHERE member_token IN (?)";
    }

    public UpdateMemberRoleStatement(RoomDatabase database) {
        super(database);
    }
}
