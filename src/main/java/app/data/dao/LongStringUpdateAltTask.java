/*
 * Runs one update through a shared statement owned by a FolderDaoImpl, binding a size and a token,
 * inside a Room transaction. The SQL text comes from the DAO's updateOfflineStorageQuery, and the
 * result is Unit.INSTANCE once the change is committed.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LongStringUpdateAltTask implements Callable<Unit> {
    public final FolderDaoImpl dao;
    public final String token;
    public final long size;

    public LongStringUpdateAltTask(FolderDaoImpl dao, long size, String token) {
        this.dao = dao;
        this.size = size;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        FolderDaoImpl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.updateOfflineStorageQuery;
        SupportSQLiteStatement stmt = sharedStatement.acquire();
        stmt.bindLong(1, this.size);
        String token = this.token;
        // Position 1 always gets the size; a null token binds SQL NULL at position 2 instead of a
        // string.
        if (token == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, token);
        }
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            // The changed-row count is ignored, so matching zero rows still commits normally.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            db.endTransaction();
            sharedStatement.release(stmt);
        }
    }
}
