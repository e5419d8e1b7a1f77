/*
 * Callable that binds a long and a nullable token into a SharedSQLiteStatement taken from
 * ItemDao2. It runs the update in a transaction that commits only when executeUpdateDelete returns
 * normally, and call returns Unit.INSTANCE.
 */
package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

/**
 * Writes offlineLastSync for one token through the statement held in offlineLastSyncStatement.
 */
public final class SetOfflineLastSyncTask implements Callable<Unit> {
    public final ItemDao2 itemDao;
    public final long offlineLastSync;
    public final String token;

    public SetOfflineLastSyncTask(ItemDao2 itemDao, long offlineLastSync, String token) {
        this.itemDao = itemDao;
        this.offlineLastSync = offlineLastSync;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        final SharedSQLiteStatement _stmt = itemDao.offlineLastSyncStatement;
        // acquire may hand back the same compiled statement on each call; because the statement is
        // shared, it is released in finally whether or not the update succeeds.
        final SupportSQLiteStatement _stmtStr = _stmt.acquire();
        int _argIndex = 1;
        _stmtStr.bindLong(_argIndex, offlineLastSync);
        _argIndex = 2;
        // A null token is bound as SQL NULL, since bindString cannot take null.
        if (this.token == null) {
            _stmtStr.bindNull(_argIndex);
        } else {
            _stmtStr.bindString(_argIndex, this.token);
        }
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
