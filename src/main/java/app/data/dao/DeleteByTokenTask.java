/*
 * Runs the DAO's prepared delete-by-token statement: it acquires the shared statement, binds the
 * token as parameter 1, executes it inside a transaction and releases the statement afterwards.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes the suggested_item_link row with the given token, in its own transaction. A null token
 * binds NULL and deletes nothing.
 */
public final class DeleteByTokenTask implements Callable<Unit> {
    public final SuggestedItemDao dao;
    public final String token;

    public DeleteByTokenTask(SuggestedItemDao dao, String token) {
        this.dao = dao;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        SuggestedItemDao dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.get__preparedStmtOfDeleteByToken();
        SupportSQLiteStatement stmt = sharedStatement.acquire();
        if (token == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, token);
        }
        RoomDatabase db = dao.get__db();
        // setTransactionSuccessful is reached only when the delete does not throw. Otherwise
        // endTransaction rolls the change back.
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The finally block ends the transaction before releasing the statement, so the shared
            // statement is handed back on success and on failure alike.
            db.endTransaction();
            sharedStatement.release(stmt);
        }
    }
}
