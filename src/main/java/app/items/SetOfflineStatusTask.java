/*
 * Callable that writes one status string for one token by binding both into a shared update
 * statement owned by ItemDao2. It executes the update in a transaction on the calling thread and
 * returns Unit.INSTANCE.
 */
package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

/**
 * Writes an offline status for one token through the statement held in setOfflineStatusStatement.
 */
public final class SetOfflineStatusTask implements Callable<Unit> {
    public final ItemDao2 itemDao;
    /**
     * May be null, in which case it is bound as SQL NULL rather than as a string.
     */
    public final String offlineStatus;
    public final String token;

    public SetOfflineStatusTask(ItemDao2 itemDao, String offlineStatus, String token) {
        this.itemDao = itemDao;
        this.offlineStatus = offlineStatus;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        final SharedSQLiteStatement _stmt = itemDao.setOfflineStatusStatement;
        final SupportSQLiteStatement _stmtStr = _stmt.acquire();
        int _argIndex = 1;
        // bindString must not receive null, so each nullable string takes the bindNull branch
        // instead; argument 1 carries the status and argument 2 the token.
        if (this.offlineStatus == null) {
            _stmtStr.bindNull(_argIndex);
        } else {
            _stmtStr.bindString(_argIndex, this.offlineStatus);
        }
        _argIndex = 2;
        if (this.token == null) {
            _stmtStr.bindNull(_argIndex);
        } else {
            _stmtStr.bindString(_argIndex, this.token);
        }
        // The update runs inside a transaction and is marked successful only if executeUpdateDelete returns
        // without an exception.
        itemDao.database.beginTransaction();
        try {
            _stmtStr.executeUpdateDelete();
            itemDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            itemDao.database.endTransaction();
            // Released after endTransaction, so the statement is returned for reuse whether the
            // update committed or threw.
            _stmt.release(_stmtStr);
        }
    }
}
