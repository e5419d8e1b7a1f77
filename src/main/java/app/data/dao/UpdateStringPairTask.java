/*
 * Binds two strings into the FolderDaoImpl's shared offlineStatusAltQuery statement and runs it
 * once inside a Room transaction. The two values are taken as the caller passed them, in
 * constructor order. The call returns Unit.INSTANCE after commit.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateStringPairTask implements Callable<Unit> {
    public final FolderDaoImpl dao;
    public final String firstValue;
    public final String secondValue;

    public UpdateStringPairTask(FolderDaoImpl dao, String firstValue, String secondValue) {
        this.dao = dao;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Unit call() throws Exception {
        FolderDaoImpl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.offlineStatusAltQuery;
        SupportSQLiteStatement stmt = sharedStatement.acquire();
        // firstValue always goes to position 1 and secondValue to position 2. Swapping the
        // constructor arguments swaps the placeholders they fill.
        String first = this.firstValue;
        // Each value binds SQL NULL when it is null, so neither argument is required.
        if (first == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, first);
        }
        String second = this.secondValue;
        if (second == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, second);
        }
        RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            // The number of changed rows is ignored, so an update that hits no row is not
            // reported.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            // This always runs: it commits only when setTransactionSuccessful was reached, rolls
            // back otherwise, and then releases the shared statement.
            db.endTransaction();
            sharedStatement.release(stmt);
        }
    }
}
