package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.tallatia.tallatia.mystuff.data.Member;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes a member by member_token.
 */
public final class MemberDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `members` WHERE `member_token` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        String token = ((Member) obj).getToken();

        // A null token is bound as NULL. In SQL, `= NULL` is never true, so no row is deleted in
        // that case.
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
