package app.items;

import f5.f_2;

import j10.s_2;

import java.util.concurrent.Callable;

import app.invalidation.ipc.i0_2;

/**
 * Writes offlineLastSync for one token through the statement held in clearPreviewStatement.
 */
public final class SetOfflineLastSyncTask implements Callable<s_2> {
    public final ItemDao2 itemDao;
    public final long offlineLastSync;
    public final String token;

    public SetOfflineLastSyncTask(ItemDao2 itemDao, long offlineLastSync, String token) {
        this.itemDao = itemDao;
        this.offlineLastSync = offlineLastSync;
        this.token = token;
    }

    @Override
    public final s_2 call() throws Exception {
        final i0_2 _stmt = itemDao.clearPreviewStatement;
        final f_2 _stmtStr = _stmt.a();
        int _argIndex = 1;
        // The value goes first and the index second, the reverse of the order used by the string
        // binds.
        _stmtStr.s0(offlineLastSync, _argIndex);
        _argIndex = 2;
        // A null token binds NULL, which matches no row.
        if (this.token == null) {
            _stmtStr.L0(_argIndex);
        } else {
            _stmtStr.j0(_argIndex, this.token);
        }
        // The transaction is marked successful only after the update completes.
        itemDao.database.c();
        try {
            _stmtStr.y();
            itemDao.database.q();
            return s_2.a;
        } finally {
            // Always ends the transaction and returns the statement, even on failure.
            itemDao.database.k();
            _stmt.d(_stmtStr);
        }
    }
}
