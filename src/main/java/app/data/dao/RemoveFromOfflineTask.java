/*
 * Marks one item with the fixed action "remove_from_offline" through the FolderDaoImpl's shared
 * offlineStatusQuery statement, running the update inside a Room transaction. The constructor
 * fixes the action, so callers supply only the DAO and the token.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RemoveFromOfflineTask implements Callable<Unit> {
    public final FolderDaoImpl dao;
    public final String action;
    public final String token;

    public RemoveFromOfflineTask(FolderDaoImpl dao, String token) {
        this.dao = dao;
        this.action = "remove_from_offline";
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        FolderDaoImpl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.offlineStatusQuery;
        SupportSQLiteStatement stmt = sharedStatement.acquire();
        // Position 1 receives the action string set by the constructor.
        String action = this.action;
        if (action == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, action);
        }
        String token = this.token;
        // A null token binds SQL NULL at position 2, so the statement still runs with every
        // placeholder bound.
        if (token == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, token);
        }
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            // The affected-row count is not checked, so a token that matches nothing still
            // commits.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            // The transaction rolls back if the update threw before setTransactionSuccessful. In
            // either case the statement goes back to the shared holder.
            db.endTransaction();
            sharedStatement.release(stmt);
        }
    }
}
