/*
 * Runs one update through the FolderDaoImpl's shared offlineSyncQuery statement, binding a size
 * and a token, inside a Room transaction. It returns Unit.INSTANCE after the update commits.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LongStringUpdateTask implements Callable<Unit> {
    public final FolderDaoImpl dao;
    public final String token;
    public final long size;

    public LongStringUpdateTask(FolderDaoImpl dao, long size, String token) {
        this.dao = dao;
        this.size = size;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        FolderDaoImpl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.offlineSyncQuery;
        SupportSQLiteStatement stmt = sharedStatement.acquire();
        stmt.bindLong(1, this.size);
        String token = this.token;
        // Position 1 always takes the size; position 2 takes the token, or SQL NULL when the token
        // is null.
        if (token == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, token);
        }
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            // The number of affected rows is discarded, so an update that matches nothing is not
            // treated as an error.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            // This cleanup runs even when the update throws: without setTransactionSuccessful the
            // transaction is rolled back, and the acquired statement is always released.
            db.endTransaction();
            sharedStatement.release(stmt);
        }
    }
}
