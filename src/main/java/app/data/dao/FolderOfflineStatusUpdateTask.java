/*
 * Binds the count and the token into the DAO's shared statement and executes it in a transaction
 * that commits only if execution returns normally. The statement is released in every case.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes a comment count into the bubbling_up row with the given token, in its own transaction:
 * the count is parameter 1 and the token parameter 2 (UpdateBubblingCommentCountQuery).
 */
public final class FolderOfflineStatusUpdateTask implements Callable<Unit> {
    public final GalleNexDaoImpl dao;
    public final int count;
    public final String token;

    public FolderOfflineStatusUpdateTask(GalleNexDaoImpl dao, int count, String token) {
        this.dao = dao;
        this.count = count;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        GalleNexDaoImpl dao = this.dao;
        // The binds below assume this statement takes the count first and the token second.
        SharedSQLiteStatement sharedStatement = dao.__updateAdapterOfFavoriteCount;
        SupportSQLiteStatement stmt = sharedStatement.acquire();
        // The int count is widened to long for bindLong, so any int value binds unchanged.
        stmt.bindLong(1, count);
        if (token == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, token);
        }
        RoomDatabase db = dao.__db;
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Without setTransactionSuccessful, for instance when executeUpdateDelete throws,
            // endTransaction rolls the update back.
            db.endTransaction();
            sharedStatement.release(stmt);
        }
    }
}
