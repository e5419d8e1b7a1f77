/*
 * Room adapter that deletes a Member row keyed by its member_token, binding the token as the
 * statement's single parameter.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tallatia.tallatia.mystuff.data.Member;

public final class MemberDeleteAdapter extends EntityDeletionOrUpdateAdapter<Member> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `members` WHERE `member_token` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Member obj) {
        String token = obj.getToken();

        // A null token binds NULL, and because member_token = NULL is never true in SQL, such a
        // member deletes no rows.
        if (token == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, token);
        }
    }

    public MemberDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
