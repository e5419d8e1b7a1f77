/*
 * Binds a long and a nullable token into a SharedSQLiteStatement borrowed from ItemDao2, executes
 * it inside its own transaction on whichever thread invokes call, and returns Unit.INSTANCE.
 */
package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

/**
 * Writes offline_storage_used for one token through the statement held in itemDetailsStatement.
 */
public final class SetOfflineStorageUsedTask implements Callable<Unit> {
    public final ItemDao2 itemDao;
    public final long offlineStorageUsed;
    public final String token;

    public SetOfflineStorageUsedTask(ItemDao2 itemDao, long offlineStorageUsed, String token) {
        this.itemDao = itemDao;
        this.offlineStorageUsed = offlineStorageUsed;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        final SharedSQLiteStatement _stmt = itemDao.itemDetailsStatement;
        // acquire borrows the compiled statement, and the release in finally gives it back even if
        // the update throws.
        final SupportSQLiteStatement _stmtStr = _stmt.acquire();
        int _argIndex = 1;
        // offlineStorageUsed is bound as argument 1 and the token as argument 2; bindLong needs no
        // null branch because the field is a primitive.
        _stmtStr.bindLong(_argIndex, offlineStorageUsed);
        _argIndex = 2;
        if (this.token == null) {
            _stmtStr.bindNull(_argIndex);
        } else {
            _stmtStr.bindString(_argIndex, this.token);
        }
        // The update commits only if executeUpdateDelete completes, because setTransactionSuccessful
        // marks the transaction successful before endTransaction ends it.
        itemDao.database.beginTransaction();
        try {
            _stmtStr.executeUpdateDelete();
            itemDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            itemDao.database.endTransaction();
            _stmt.release(_stmtStr);
        }
    }
}
