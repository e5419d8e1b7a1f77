package app.items;

import f5.f_2;

import j10.s_2;

import java.util.concurrent.Callable;

import app.invalidation.ipc.i0_2;

/**
 * Writes offline_storage_used for one token through the statement held in offlineStatusStatement.
 */
public final class SetOfflineStorageUsedTask implements Callable<s_2> {
    public final ItemDao2 itemDao;
    public final long offlineStorageUsed;
    public final String token;

    public SetOfflineStorageUsedTask(ItemDao2 itemDao, long offlineStorageUsed, String token) {
        this.itemDao = itemDao;
        this.offlineStorageUsed = offlineStorageUsed;
        this.token = token;
    }

    @Override
    public final s_2 call() throws Exception {
        final i0_2 _stmt = itemDao.offlineStatusStatement;
        final f_2 _stmtStr = _stmt.a();
        int _argIndex = 1;
        // The long value is bound first and the index second.
        _stmtStr.s0(offlineStorageUsed, _argIndex);
        _argIndex = 2;
        // A null token binds NULL, which matches no row.
        if (this.token == null) {
            _stmtStr.L0(_argIndex);
        } else {
            _stmtStr.j0(_argIndex, this.token);
        }
        // The update commits only if y() completes, because q() marks the transaction successful
        // before k() ends it.
        itemDao.database.c();
        try {
            _stmtStr.y();
            itemDao.database.q();
            return s_2.a;
        } finally {
            // Ending the transaction and releasing the statement in finally keeps the statement
            // reusable after errors.
            itemDao.database.k();
            _stmt.d(_stmtStr);
        }
    }
}
