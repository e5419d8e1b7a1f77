/*
 * Runs the DAO's shared parameterless statement once inside a transaction and returns Unit. The
 * statement is released whether or not it throws.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes every bubbling_up row, in its own transaction.
 */
public final class FolderResetTask implements Callable<Unit> {
    public final GalleNexDaoImpl dao;

    public FolderResetTask(GalleNexDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Unit call() throws Exception {
        GalleNexDaoImpl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.__updateAdapterOfGalleNex_1;
        // Nothing is bound, since the statement takes no parameters.
        SupportSQLiteStatement stmt = sharedStatement.acquire();
        RoomDatabase db = dao.__db;
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // A failure skips setTransactionSuccessful, so endTransaction rolls the change back.
            db.endTransaction();
            sharedStatement.release(stmt);
        }
    }
}
