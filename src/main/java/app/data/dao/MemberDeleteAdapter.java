package app.data.dao;

import app.invalidation.ipc.Database;
import com.tallatia.tallatia.app.invalidation.ipc.EntityStatement;
import com.tallatia.tallatia.mystuff.data.Member;
import dbstatement.SqlStatement;

/**
 * Deletes a member by member_token.
 */
public final class MemberDeleteAdapter extends EntityStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM `members` WHERE `member_token` = ?";
    }

    @Override
    public final void bind(SqlStatement sqlStatement, Object obj) {
        String token = ((Member) obj).getToken();

        // A null token is bound as NULL. In SQL, `= NULL` is never true, so no row is deleted in
        // that case.
        if (token == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, token);
        }
    }

    public MemberDeleteAdapter(Database database) {
        super(database);
    }
}
